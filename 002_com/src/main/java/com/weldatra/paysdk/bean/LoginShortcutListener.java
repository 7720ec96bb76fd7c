package com.weldatra.paysdk.bean;

import android.view.View;
import android.view.View.OnClickListener;

class LoginShortcutListener implements OnClickListener {
    final LoginModel2 loginModel;

    LoginShortcutListener(LoginModel2 loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
        this.loginModel.showLoginDialog();
    }
}
