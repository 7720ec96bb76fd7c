package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ReceivePackKeyListener implements DialogInterface.OnKeyListener {

    final ReceivePackDialog dialog;

    ReceivePackKeyListener(ReceivePackDialog receivePackDialog) {
        this.dialog = receivePackDialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only the back key (code 4) is handled.
        if (i != 4) {
            return false;
        }
        this.dialog.dismissAllowingStateLoss();
        if (this.dialog.keyListener != null) {
            this.dialog.keyListener.onKey(dialogInterface, i, keyEvent);
        }
        // Returning true stops default back handling after the optional listener has run.
        return true;
    }
}
