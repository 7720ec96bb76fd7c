/*
 * Switches from quick-register to login. When a login listener is set, this dismisses the dialog,
 * allowing state loss, and then passes the click to that listener; otherwise the click does
 * nothing.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

class QuickRegisterDismissListener implements View.OnClickListener {
    final PlatformQuickRegisterDialog dialog;

    QuickRegisterDismissListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (null != dialog.loginClickListener) {
            dialog.dismissAllowingStateLoss();
            dialog.loginClickListener.onClick(view);
        }
    }
}
