package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.weldatra.paysdk.view.util.TimeFactory;

class RegisterBackKeyListener implements DialogInterface.OnKeyListener {

    final PlatformRegisterDialog dialog;

    RegisterBackKeyListener(PlatformRegisterDialog platformRegisterDialog) {
        this.dialog = platformRegisterDialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // 4 is KEYCODE_BACK. Other keys fall through to default handling.
        if (i != 4) {
            return false;
        }
        // Undoes the register() done in PlatformRegisterDialogBuilder.show.
        TimeFactory.creator(1).getTimeChange().unregister(this.dialog);
        this.dialog.dismissAllowingStateLoss();
        if (this.dialog.keyListener != null) {
            this.dialog.keyListener.onKey(dialogInterface, i, keyEvent);
        }
        // Consumed, so default back handling never runs.
        return true;
    }
}
