/*
 * Holds the login model but does nothing on click, so tapping the bind-phone dialog's control
 * neither reports a result to the game nor opens another dialog.
 */
package com.weldatra.paysdk.bean;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The bind-phone dialog's click listener, called once the dialog has closed itself; there is
 * nothing more to do.
 */
class BindPhoneClosedListener implements OnClickListener {
    final LoginDialogModel loginModel;

    BindPhoneClosedListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
    }
}
