/*
 * On submit, shows a toast and stops while the agreement box is unticked. Otherwise it passes the
 * trimmed account, password and code text, plus an empty fourth argument, to the owner's callback.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.utils.ToastUtils;

class RegisterSubmitListener implements View.OnClickListener {

    final PlatformRegisterDialog owner;

    RegisterSubmitListener(PlatformRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.agreed) {
            ToastUtils.show(LoginDialogModel.context, "请先阅读用户注册许可协议");
        } else {
            // An agreed click does nothing when no callback is set.
            if (owner.callback != null) {
                owner.callback.onRegisterSubmit(
                        owner.accountField.getText().toString().trim(),
                        owner.passwordField.getText().toString().trim(),
                        owner.codeField.getText().toString().trim(),
                        ""
                );
            }
        }
    }
}
