package com.weldatra.paysdk.bean;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The forget-password dialog's click listener. The dialog only tests it for non-null (it then
 * closes itself, leaving the login dialog underneath); onClick is never called.
 */
class ForgetPasswordClickListener implements OnClickListener {
    final LoginDialogModel loginModel;

    ForgetPasswordClickListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
    }
}
