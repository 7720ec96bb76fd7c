/*
 * On each click of its view, dismisses the dialog supplied at construction; no other state is
 * touched or reported.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener
        implements OnClickListener {

    private final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
