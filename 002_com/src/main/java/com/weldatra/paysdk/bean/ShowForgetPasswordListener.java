/*
 * Each click builds a new forget-password dialog and keeps it in the model's forgetPasswordDialog,
 * so dismisDialog can close it after a login. Its button goes to forgetPasswordClickListener, and
 * the back key goes to the shared key listener, which reports a failed login.
 */
package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.dialog.PlatformForgetPasswordDialogBuilder;

/**
 * Opens the forget-password dialog on top of the login dialog, which stays open.
 */
class ShowForgetPasswordListener implements OnClickListener {
    final LoginDialogModel loginModel;

    ShowForgetPasswordListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
        this.loginModel.forgetPasswordDialog = new PlatformForgetPasswordDialogBuilder().setOnClickListener(this.loginModel.forgetPasswordClickListener).setOnKeyListener(this.loginModel.dialogKeyListener).show(LoginDialogModel.context, ((Activity) LoginDialogModel.context).getFragmentManager());
    }
}
