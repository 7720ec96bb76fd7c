/*
 * Calls showLoginDialog, which rereads the saved account and password and builds a new dialog each
 * time, or only shows a toast when the game info is incomplete.
 */
package com.weldatra.paysdk.bean;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the login dialog: the way back from the contact, register and quick register dialogs.
 */
class ShowLoginListener implements OnClickListener {
    final LoginDialogModel loginModel;

    ShowLoginListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
        this.loginModel.showLoginDialog();
    }
}
