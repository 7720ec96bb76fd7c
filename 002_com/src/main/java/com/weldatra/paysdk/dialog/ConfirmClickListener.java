package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * 快速登录按钮点击监听器
 */
class ConfirmClickListener implements View.OnClickListener {

    private final PlatformLoginDialog loginDialog;

    ConfirmClickListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing and the dialog stays open.
        if (loginDialog.quickClickListener != null) {
            // Dismissed before the callback so the next screen does not open under this dialog.
            loginDialog.dismissAllowingStateLoss();
            loginDialog.quickClickListener.onClick(v);
        }
    }
}
