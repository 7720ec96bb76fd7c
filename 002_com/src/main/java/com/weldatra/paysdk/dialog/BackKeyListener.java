/*
 * Intercepts the back key on the login dialog: it dismisses the dialog, then passes the same key
 * event on to the dialog's optional keyListener.
 */
package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框返回键监听器
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    private final PlatformLoginDialog loginDialog;

    BackKeyListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loginDialog.dismissAllowingStateLoss();
            if (loginDialog.keyListener != null) {
                loginDialog.keyListener.onKey(dialog, keyCode, event);
            }
            // 返回键已处理
            return true;
        }
        // Any other key is left to the dialog's default handling.
        return false;
    }
}
