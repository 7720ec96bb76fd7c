/*
 * Forwards the contact tap to the login dialog's contactListener, handing it the view that was
 * clicked.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * 联系客服按钮点击监听器
 */
class ToContactClickListener implements View.OnClickListener {

    private final PlatformLoginDialog loginDialog;

    ToContactClickListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a listener. Otherwise it dismisses first and then hands off.
        if (loginDialog.contactListener != null) {
            // dismissAllowingStateLoss does not throw when the host's state has already been
            // saved, which a plain dismiss would.
            loginDialog.dismissAllowingStateLoss();
            loginDialog.contactListener.onClick(v);
        }
    }
}
