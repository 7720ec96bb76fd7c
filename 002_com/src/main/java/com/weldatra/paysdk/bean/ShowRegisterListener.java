/*
 * Each click builds a new phone register dialog and stores it in the model's registerDialog, which
 * dismisDialog closes after a login. Submits and code requests go to phoneRegisterCallback, and
 * its links go to the login and quick register dialogs. Focus changes go to
 * phoneCheckFocusListener, and the back key goes to the shared key listener.
 */
package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.dialog.PlatformRegisterDialogBuilder;

/**
 * Opens the phone register dialog.
 */
class ShowRegisterListener implements OnClickListener {
    final LoginDialogModel loginModel;

    ShowRegisterListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
        this.loginModel.registerDialog = new PlatformRegisterDialogBuilder().setCallback(this.loginModel.phoneRegisterCallback).setToLoginListener(this.loginModel.showLoginListener).setQuickRegisterListener(this.loginModel.showQuickRegisterListener).setFocusListener(this.loginModel.phoneCheckFocusListener).setKeyListener(this.loginModel.dialogKeyListener).show(LoginDialogModel.context, ((Activity) LoginDialogModel.context).getFragmentManager());
    }
}
