/*
 * Calls showQuickRegisterDialog, which sets quickRegisterMode, so a successful registration logs
 * the new account in rather than only confirming it.
 */
package com.weldatra.paysdk.bean;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the quick register dialog.
 */
class ShowQuickRegisterListener implements OnClickListener {
    final LoginDialogModel loginModel;

    ShowQuickRegisterListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
        this.loginModel.showQuickRegisterDialog();
    }
}
