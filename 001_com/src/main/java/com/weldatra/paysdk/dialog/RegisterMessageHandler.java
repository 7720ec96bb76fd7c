/*
 * Updates the register dialog's get-code button from String messages. A "0" enables it with its
 * default label and background; any other string becomes its label while it stays disabled with
 * the disabled background.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.utils.ResourceUtils;

class RegisterMessageHandler extends Handler {

    final PlatformRegisterDialog owner;

    RegisterMessageHandler(PlatformRegisterDialog owner) {
        // super() binds the handler to the Looper of the thread that builds it, and handleMessage
        // runs on that thread.
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When getCodeButton is null, the message is dropped.
        if (owner.getCodeButton != null) {
            if ("0".equals(msg.obj)) {
                owner.getCodeButton.setEnabled(true);
                owner.getCodeButton.setText("获取验证码");
                owner.getCodeButton.setBackgroundResource(ResourceUtils.getResId(LoginDialogModel.context, "drawable", "mc_login_reg_phone_num"));
            } else {
                owner.getCodeButton.setEnabled(false);
                // The cast needs obj to be a String, and any String except "0" lands in this
                // branch.
                owner.getCodeButton.setText((String) msg.obj);
                owner.getCodeButton.setBackgroundResource(ResourceUtils.getResId(LoginDialogModel.context, "drawable", "mc_login_reg_phone_num_disable"));
            }
        }
    }
}
