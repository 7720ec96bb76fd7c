/*
 * Forwards the register tap to the login dialog's registerListener with the clicked view. It uses
 * the same dismiss-then-callback order as the quick-register and contact buttons.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * 前往注册按钮点击监听器
 */
class ToRegisterClickListener implements View.OnClickListener {

    private final PlatformLoginDialog loginDialog;

    ToRegisterClickListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing and the dialog stays open.
        if (loginDialog.registerListener != null) {
            // Dismissed before the callback so the next screen does not open under this dialog.
            loginDialog.dismissAllowingStateLoss();
            loginDialog.registerListener.onClick(v);
        }
    }
}
