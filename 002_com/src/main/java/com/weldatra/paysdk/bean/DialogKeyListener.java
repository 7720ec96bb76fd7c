/*
 * Turns a back press on any dialog it is set on into a failed-login report through the model's
 * finishWithError.
 */
package com.weldatra.paysdk.bean;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the login, quick-register and register dialogs (each has already dismissed itself):
 * the game is told the login failed.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    final LoginDialogModel loginModel;

    DialogKeyListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.loginModel.finishWithError();
            // Returning true consumes the back key; every other key returns false and keeps its
            // normal handling.
            return true;
        }
        return false;
    }
}
