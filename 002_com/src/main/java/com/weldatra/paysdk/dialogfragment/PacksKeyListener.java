/*
 * Key listener for the packs dialog that returns false for every key, so the dialog still handles
 * each one, back included, in its usual way.
 */
package com.weldatra.paysdk.dialogfragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PacksKeyListener implements DialogInterface.OnKeyListener {
    final PacksDialogFragment packsFragment;
    PacksKeyListener(PacksDialogFragment fragment) {
        this.packsFragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return false;
    }
}
