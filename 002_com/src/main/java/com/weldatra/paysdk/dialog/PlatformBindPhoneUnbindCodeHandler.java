/*
 * Updates the unbind send-code button from countdown messages, using only msg.obj. The string "0"
 * restores the normal label, the enabled state and the active background. Any other string becomes
 * the button text on a disabled button, so obj "30" shows 30. Nothing happens while
 * unbind2SendCodeButton is null, and an obj that is not a String throws ClassCastException.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.utils.ResourceUtils;

class PlatformBindPhoneUnbindCodeHandler extends Handler {
    final PlatformBindPhoneDialog dialog;

    PlatformBindPhoneUnbindCodeHandler(PlatformBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (this.dialog.unbind2SendCodeButton != null) {
            if ("0".equals(msg.obj)) {
                this.dialog.unbind2SendCodeButton.setText("获取验证码");
                this.dialog.unbind2SendCodeButton.setEnabled(true);
                this.dialog.unbind2SendCodeButton.setBackgroundResource(ResourceUtils.getDrawableId
                        (this.dialog.context, "mc_login_reg_phone_getnum"));
            } else {
                this.dialog.unbind2SendCodeButton.setText((String) msg.obj);
                this.dialog.unbind2SendCodeButton.setBackgroundResource(ResourceUtils.getDrawableId(this.dialog.context,
                        "mc_login_reg_phone_num_disable"));
                this.dialog.unbind2SendCodeButton.setEnabled(false);
            }
        }
    }
}
