/*
 * Turns countdown strings into states of the send-code button on the Handler's looper thread. Any
 * text other than "0" becomes the label on a disabled button with the disabled background. "0"
 * re-enables the button with the label 点击发送 and the get-number background.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * 倒计时消息处理器，用于更新发送验证码按钮的倒计时
 */
class ForgetPasswordCountdownHandler extends Handler {

    private final PlatformForgetPasswordDialog dialog;

    ForgetPasswordCountdownHandler(PlatformForgetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 0 is handled. msg.obj holds the remaining time as a string, and "0" means the
        // countdown has ended.
        super.handleMessage(msg);
        if (msg.what == 0) {
            String time = (String) msg.obj;
            // Ticks that arrive while step two is hidden are dropped, so the button keeps whatever
            // state it had.
            if (dialog.sendCodeButton != null && dialog.stepTwoLayout.isShown()) {
                if (!time.equals("0")) {
                    dialog.sendCodeButton.setText(time);
                    // Kept disabled for the whole countdown so the user cannot ask for another
                    // code before the timer ends.
                    dialog.sendCodeButton.setEnabled(false);
                    dialog.sendCodeButton.setBackgroundResource(
                            ResourceUtils.getDrawableId(dialog.context, "mc_login_reg_phone_num_disable"));
                } else if (time.equals("0")) {
                    dialog.sendCodeButton.setText("点击发送");
                    dialog.sendCodeButton.setEnabled(true);
                    dialog.sendCodeButton.setBackgroundResource(
                            ResourceUtils.getDrawableId(dialog.context, "mc_login_reg_phone_getnum"));
                }
            }
        }
    }
}
