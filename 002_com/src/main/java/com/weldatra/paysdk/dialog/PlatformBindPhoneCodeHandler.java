/*
 * Updates the bind send-code button from countdown messages, using only msg.obj and ignoring
 * msg.what. The string "0" restores the normal label, the enabled state and the active background.
 * Any other value becomes the button text on a disabled button, so obj "45" shows 45. Nothing
 * happens while step2SendCodeButton is null.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.utils.ResourceUtils;

class PlatformBindPhoneCodeHandler extends Handler {
    final PlatformBindPhoneDialog dialog;

    PlatformBindPhoneCodeHandler(PlatformBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.dialog.step2SendCodeButton != null) {
            if ("0".equals(msg.obj)) {
                this.dialog.step2SendCodeButton.setText("获取验证码");
                this.dialog.step2SendCodeButton.setEnabled(true);
                this.dialog.step2SendCodeButton.setBackgroundResource(ResourceUtils.getDrawableId(this.dialog.context,
                        "mc_login_reg_phone_getnum"));
            } else {
                // The cast requires obj to be a String; any other type throws ClassCastException.
                this.dialog.step2SendCodeButton.setText((String) msg.obj);
                this.dialog.step2SendCodeButton.setBackgroundResource(ResourceUtils.getDrawableId
                        (this.dialog.context, "mc_login_reg_phone_num_disable"));
                this.dialog.step2SendCodeButton.setEnabled(false);
            }
        }
    }
}
