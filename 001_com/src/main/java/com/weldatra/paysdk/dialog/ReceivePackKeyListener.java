/*
 * Handles Back for the receive-pack dialog by dismissing it with state loss allowed and forwarding
 * the event to its optional keyListener.
 */
package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class ReceivePackKeyListener
        implements OnKeyListener {

    final ReceivePackDialog dialog;

    ReceivePackKeyListener(ReceivePackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The parameter named dialog shadows the field, so this.dialog is the
            // ReceivePackDialog while the bare dialog is the event's DialogInterface.
            this.dialog.dismissAllowingStateLoss();
            if (this.dialog.keyListener != null) {
                this.dialog.keyListener.onKey(dialog, keyCode, event);
            }
            return true;
        }
        return false;
    }

}
