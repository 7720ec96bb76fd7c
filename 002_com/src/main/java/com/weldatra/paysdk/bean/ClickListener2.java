package com.weldatra.paysdk.bean;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The bind-phone dialog's click listener. The dialog only tests it for non-null (it then closes
 * itself); onClick is never called.
 */
class ClickListener2 implements OnClickListener {
    final LoginModel2 loginModel;

    ClickListener2(LoginModel2 loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
    }
}
