/*
 * Sends the quick-register dialog's login clicks to its loginClickListener, read at each click;
 * dismissAllowingStateLoss lets the close go through even after the dialog's state was saved.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class QuickRegisterToLoginListener implements OnClickListener {

    final PlatformQuickRegisterDialog dialog;

    QuickRegisterToLoginListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Same as the to-register button: dismiss, then hand the click on. No listener means no effect.
        if (dialog.loginClickListener != null) {

            dialog.dismissAllowingStateLoss();

            dialog.loginClickListener.onClick(v);
        }

    }

}
