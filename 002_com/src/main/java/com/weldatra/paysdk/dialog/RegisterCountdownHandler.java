/*
 * Turns countdown strings in msg.obj into states of the register dialog's get-code button,
 * ignoring msg.what. "0" re-enables the button with the get-code label and background; any other
 * value disables it and shows that string. Drawables are looked up through
 * LoginDialogModel.context, so that static must already be set.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.utils.ResourceUtils;

class RegisterCountdownHandler extends Handler {
    final PlatformRegisterDialog dialog;

    RegisterCountdownHandler(PlatformRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Updates are skipped while the button field is null.
        if (dialog.getCodeButton != null) {
            // "0".equals tolerates a null obj, which takes the else branch and shows an empty
            // label on a disabled button.
            if ("0".equals(msg.obj)) {
                dialog.getCodeButton.setEnabled(true);
                //计时结束
                dialog.getCodeButton.setText("获取验证码");
                dialog.getCodeButton.setBackgroundResource(ResourceUtils.getResourceId(LoginDialogModel.context, "drawable", "mc_login_reg_phone_getnum"));
            }else{
                //计时开始
                dialog.getCodeButton.setEnabled(false);
                dialog.getCodeButton.setText((String) msg.obj);
                dialog.getCodeButton.setBackgroundResource(ResourceUtils.getResourceId(LoginDialogModel.context, "drawable", "mc_login_reg_phone_num_disable"));
            }
		}
    }
}
