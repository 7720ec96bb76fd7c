/*
 * Only messages with what 0 are handled, and their object is the countdown text. They are ignored
 * when checkNumberButton is null or stepTwoLayout is not on screen. While counting, the text
 * becomes the button label and the disabled background is set. On "0", the button gets a fixed
 * label, is enabled and takes its normal background.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Countdown text for the send button, applied only while the current step layout is shown. The
 * text "0" restores the button; any other text keeps it disabled.
 */
class ForgetPasswordCodeHandler extends Handler {
    final MCForgetPasswordActivity activity;

    ForgetPasswordCodeHandler(MCForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            String countdownText = (String) message.obj;
            // Ticks that arrive while another step is shown change nothing, so the button keeps
            // the state it had when step two was left.
            if (this.activity.checkNumberButton != null && this.activity.stepTwoLayout.isShown()) {
                if (!countdownText.equals("0")) {
                    this.activity.checkNumberButton.setText(countdownText);
                    this.activity.checkNumberButton.setEnabled(false);
                    this.activity.checkNumberButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num_disable"));
                } else if (countdownText.equals("0")) {
                    this.activity.checkNumberButton.setText("\u70b9\u51fb\u53d1\u9001");
                    this.activity.checkNumberButton.setEnabled(true);
                    this.activity.checkNumberButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num"));
                }
            }
        }
    }
}
