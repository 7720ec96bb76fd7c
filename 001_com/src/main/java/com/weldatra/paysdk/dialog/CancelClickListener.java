/*
 * Closes the dialog given at construction whenever the view it is attached to is clicked, with no
 * further callback.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelClickListener
        implements OnClickListener {

    private final Dialog dialog;

    CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
