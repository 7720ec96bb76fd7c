/*
 * Forwards the forgot-password tap, with its view, to the login dialog's forgetPasswordListener.
 * When no listener is set, the tap does nothing.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * 忘记密码按钮点击监听器
 */
class ToForgetPasswordClickListener implements View.OnClickListener {

    private final PlatformLoginDialog loginDialog;

    ToForgetPasswordClickListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other buttons, this one leaves the dialog open.
        if (loginDialog.forgetPasswordListener != null) {
            loginDialog.forgetPasswordListener.onClick(v);
        }
    }
}
