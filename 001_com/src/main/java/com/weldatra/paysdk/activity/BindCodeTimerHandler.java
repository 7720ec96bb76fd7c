/*
 * Updates the bind-phone send-code button from countdown messages, whose object is the text to
 * show; the message's what is not checked. The text "0" ends the countdown and restores the
 * button's fixed label, enabled state and normal background. Any other text becomes the label,
 * with the disabled background, and the button stays disabled.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

class BindCodeTimerHandler extends Handler {
    final MCBindPhoneActivity activity;

    BindCodeTimerHandler(MCBindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages are dropped while the activity has no send-code button yet.
        if (this.activity.sendCodeButton != null) {
            if ("0".equals(message.obj)) {
                this.activity.sendCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                this.activity.sendCodeButton.setEnabled(true);
                this.activity.sendCodeButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num"));
                return;
            }
            this.activity.sendCodeButton.setText((String) message.obj);
            this.activity.sendCodeButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num_disable"));
            this.activity.sendCodeButton.setEnabled(false);
        }
    }
}
