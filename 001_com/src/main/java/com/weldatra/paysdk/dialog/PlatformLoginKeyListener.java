/*
 * Handles Back on the platform login dialog by dismissing it with state loss allowed and then
 * forwarding the same event to the dialog's optional keyListener.
 */
package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class PlatformLoginKeyListener
        implements OnKeyListener {

    final PlatformLoginDialog dialog;

    PlatformLoginKeyListener(PlatformLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface interfaceDialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismissAllowingStateLoss();
            if (dialog.keyListener != null) {
                dialog.keyListener.onKey(interfaceDialog, keyCode, event);
            }
            // Back is consumed whatever the forwarded listener returns; any other key returns
            // false for default handling.
            return true;
        }
        return false;
    }

}
