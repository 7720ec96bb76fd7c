package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class QuickRegisterKeyListener implements DialogInterface.OnKeyListener {
    final PlatformQuickRegisterDialog dialog;

    QuickRegisterKeyListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
        if (arg1 == KeyEvent.KEYCODE_BACK) {
            dialog.dismissAllowingStateLoss();
            if (null != dialog.keyListener) {
                dialog.keyListener.onKey(arg0, arg1, arg2);
            }
            return true;
        }
        return false;
    }
}
