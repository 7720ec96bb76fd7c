/*
 * Forwards the login dialog's register clicks to its registerListener, read at click time. The
 * clicked view is passed on unchanged, so the listener sees the original button.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class PlatformLoginToRegisterListener implements OnClickListener {

    final PlatformLoginDialog dialog;

    PlatformLoginToRegisterListener(PlatformLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener the dialog stays open; otherwise it closes before the listener runs.
        if (dialog.registerListener != null) {
            dialog.dismissAllowingStateLoss();

            dialog.registerListener.onClick(v);
        }
    }

}
