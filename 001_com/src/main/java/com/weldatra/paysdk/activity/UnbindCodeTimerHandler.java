/*
 * Updates the unbind send-code button from countdown messages, whose object is the text to show;
 * the message's what is not checked. The text "0" ends the countdown: the button gets a fixed
 * label, is enabled and takes its normal background. Any other text becomes the label, with the
 * disabled background. Messages are dropped while unbindSendCodeButton is null.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

class UnbindCodeTimerHandler extends Handler {
    final MCBindPhoneActivity activity;

    UnbindCodeTimerHandler(MCBindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.activity.unbindSendCodeButton != null) {
            if ("0".equals(message.obj)) {
                this.activity.unbindSendCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                this.activity.unbindSendCodeButton.setEnabled(true);
                this.activity.unbindSendCodeButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num"));
                return;
            }
            this.activity.unbindSendCodeButton.setText((String) message.obj);
            this.activity.unbindSendCodeButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num_disable"));
            this.activity.unbindSendCodeButton.setEnabled(false);
        }
    }
}
