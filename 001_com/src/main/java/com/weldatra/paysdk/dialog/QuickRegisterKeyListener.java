/*
 * Handles Back on the quick-register dialog: the dialog is dismissed with state loss allowed, then
 * the event is passed to the dialog's keyListener if one is set.
 */
package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class QuickRegisterKeyListener
        implements OnKeyListener {

    final PlatformQuickRegisterDialog dialog;

    QuickRegisterKeyListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface interfaceDialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismissAllowingStateLoss();
            if (dialog.keyListener != null) {
                dialog.keyListener.onKey(interfaceDialog, keyCode, event);
            }
            // Back is reported as consumed regardless of the forwarded listener's result; every
            // other key returns false.
            return true;
        }
        return false;
    }

}
