package com.weldatra.paysdk.bean;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The bind-phone dialog's click listener, called once the dialog has closed itself; there is
 * nothing more to do.
 */
class BindPhoneClosedListener implements OnClickListener {
    final LoginModel2 loginModel;

    BindPhoneClosedListener(LoginModel2 loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
    }
}
