/*
 * Closes the register dialog on the Back key and passes that key event on to the owner's
 * keyListener, if one is set.
 */
package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weldatra.paysdk.view.util.TimeFactory;

class RegisterKeyListener implements DialogInterface.OnKeyListener {

    final PlatformRegisterDialog owner;

    RegisterKeyListener(PlatformRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            TimeFactory.creator(1).getTimeChange().removeListener(
                    owner);
            owner.dismissAllowingStateLoss();
            if (owner.keyListener != null) {
                owner.keyListener.onKey(dialog, keyCode, event);
            }
            // Returning true consumes Back so the default handling does not also run; other keys
            // return false and are handled as usual.
            return true;
        }
        return false;
    }
}
