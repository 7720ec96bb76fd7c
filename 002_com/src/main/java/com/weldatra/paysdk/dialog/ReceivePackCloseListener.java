package com.weldatra.paysdk.dialog;

import android.view.View;

class ReceivePackCloseListener implements View.OnClickListener {

    final ReceivePackDialog dialog;

    ReceivePackCloseListener(ReceivePackDialog receivePackDialog) {
        this.dialog = receivePackDialog;
    }

    /**
     * Closes the dialog with no callback. State loss is tolerated.
     */
    public void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
