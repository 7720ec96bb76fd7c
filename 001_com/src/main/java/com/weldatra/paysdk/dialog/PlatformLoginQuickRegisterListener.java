/*
 * Hands the login dialog's quick-register clicks to dialog.quickRegisterListener, looked up at
 * click time. dismissAllowingStateLoss closes the dialog even when its state was already saved,
 * instead of throwing.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class PlatformLoginQuickRegisterListener implements OnClickListener {

    final PlatformLoginDialog dialog;

    PlatformLoginQuickRegisterListener(PlatformLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Same order as to-register: dismiss first, then the listener. Nothing happens when no
        // listener is set.
        if (dialog.quickRegisterListener != null) {

            dialog.dismissAllowingStateLoss();

            dialog.quickRegisterListener.onClick(v);
        }
    }

}
