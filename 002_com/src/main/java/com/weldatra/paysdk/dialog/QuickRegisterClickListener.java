/*
 * Hands the quick-register tap to the login dialog's quickRegisterListener, passing along the view
 * that was clicked.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * 快速注册按钮点击监听器
 */
class QuickRegisterClickListener implements View.OnClickListener {

    private final PlatformLoginDialog loginDialog;

    QuickRegisterClickListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a listener. Otherwise it dismisses first and then hands off.
        if (loginDialog.quickRegisterListener != null) {
            // Closing first means the login dialog is already gone when the next screen opens.
            loginDialog.dismissAllowingStateLoss();
            loginDialog.quickRegisterListener.onClick(v);
        }
    }
}
