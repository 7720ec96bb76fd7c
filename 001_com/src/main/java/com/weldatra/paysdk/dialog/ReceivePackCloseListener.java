/*
 * Closes the receive-pack dialog on click via dismissAllowingStateLoss, which goes through even
 * after the host's state has been saved.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ReceivePackCloseListener
        implements OnClickListener {

    final ReceivePackDialog dialog;

    ReceivePackCloseListener(ReceivePackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }

}
