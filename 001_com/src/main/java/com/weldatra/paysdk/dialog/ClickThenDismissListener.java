/*
 * Wraps another click listener so that each click runs the wrapped listener first and then
 * dismisses the dialog.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ClickThenDismissListener
        implements OnClickListener {

    private final OnClickListener listener;
    private final Dialog dialog;

    ClickThenDismissListener(OnClickListener listener,
            Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If the wrapped listener throws, the dismiss below is never reached and the dialog stays
        // open.
        listener.onClick(v);
        dialog.dismiss();
    }

}
