/*
 * Routes the quick-register dialog's register clicks to dialog.registerListener, passing the
 * clicked view unchanged; the listener is looked up on each click, so it can be set or changed
 * later.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class QuickRegisterToRegisterListener implements OnClickListener {

    final PlatformQuickRegisterDialog dialog;

    QuickRegisterToRegisterListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Closes only when a listener exists, and always before calling it; without one the click
        // is ignored.
        if (dialog.registerListener != null) {
            dialog.dismissAllowingStateLoss();

            dialog.registerListener.onClick(v);
        }

    }

}
