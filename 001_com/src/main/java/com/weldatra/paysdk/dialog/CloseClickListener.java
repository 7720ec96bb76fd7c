/*
 * Dismisses the dialog passed to the constructor on every click of the view it is set on, and does
 * nothing else.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener
        implements OnClickListener {

    private final Dialog dialog;

    CloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
