/*
 * Dismisses a LoadingDialog on click, but only when its cancelable flag is true at that moment;
 * otherwise the click does nothing.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class CancelableDismissListener implements OnClickListener {

    final LoadingDialog dialog;

    CancelableDismissListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
    }

}
