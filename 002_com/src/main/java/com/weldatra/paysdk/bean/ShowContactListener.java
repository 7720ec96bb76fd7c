/*
 * Each click builds a new contact dialog and stores it in the model's contactDialog, where
 * dismisDialog finds it after a login. A back press on it reports a failed login through the
 * shared key listener.
 */
package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.dialog.PlatformContactDialogBuilder;

/**
 * Opens the contact dialog; its back button returns to the login dialog.
 */
class ShowContactListener implements OnClickListener {
    final LoginDialogModel loginModel;

    ShowContactListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
        this.loginModel.contactDialog = new PlatformContactDialogBuilder().setOnClickListener(this.loginModel.showLoginListener).setOnKeyListener(this.loginModel.dialogKeyListener).show(LoginDialogModel.context, ((Activity) LoginDialogModel.context).getFragmentManager());
    }
}
