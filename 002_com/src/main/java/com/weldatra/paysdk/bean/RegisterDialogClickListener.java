package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.dialog.PlatformRegisterDialogBuilder;

/**
 * Opens the phone register dialog.
 */
class RegisterDialogClickListener implements OnClickListener {
    final LoginModel2 loginModel;

    RegisterDialogClickListener(LoginModel2 loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
        this.loginModel.registerDialog = new PlatformRegisterDialogBuilder().setCallback(this.loginModel.dialogCallback).setRegisterListener(this.loginModel.loginShortcutListener).setLoginListener(this.loginModel.contactClickListener).setFocusListener(this.loginModel.passwordFocusListener).setKeyListener(this.loginModel.dialogKeyListener).show(LoginModel2.context, ((Activity) LoginModel2.context).getFragmentManager());
    }
}
