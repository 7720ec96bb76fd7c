/*
 * Back-key handler for the registration dialog. On back, it unregisters the dialog from the
 * TimeFactory timer source, closes the dialog, passes the event to the dialog's keyListener if one
 * is set, and consumes the key.
 */
package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weldatra.paysdk.view.util.TimeFactory;

class RegisterBackKeyListener implements DialogInterface.OnKeyListener {

    final PlatformRegisterDialog dialog;

    RegisterBackKeyListener(PlatformRegisterDialog platformRegisterDialog) {
        this.dialog = platformRegisterDialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Keys other than back fall through to default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        TimeFactory.creator(1).getTimeChange().unregister(this.dialog);
        this.dialog.dismissAllowingStateLoss();
        if (this.dialog.keyListener != null) {
            this.dialog.keyListener.onKey(dialogInterface, keyCode, keyEvent);
        }
        return true;
    }
}
