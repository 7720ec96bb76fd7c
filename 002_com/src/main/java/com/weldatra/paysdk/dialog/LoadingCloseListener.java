/*
 * Dismisses the loading dialog on click, but only while its cancelable flag is set; otherwise the
 * click is ignored.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

class LoadingCloseListener implements View.OnClickListener {

    final LoadingDialog dialog;

    LoadingCloseListener(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    public void onClick(View view) {
        if (this.dialog.cancelable) {
            this.dialog.dismiss();
        }
    }
}
