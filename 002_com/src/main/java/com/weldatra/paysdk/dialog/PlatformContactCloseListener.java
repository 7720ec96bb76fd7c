/*
 * With a clickListener set, closes the contact dialog with dismissAllowingStateLoss, so closing
 * works even after state is saved, and forwards the tap; without one, the tap does nothing.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

class PlatformContactCloseListener implements View.OnClickListener {
    final PlatformContactDialog dialog;

    PlatformContactCloseListener(PlatformContactDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.clickListener != null) {
            dialog.dismissAllowingStateLoss();
            dialog.clickListener.onClick(view);
        }
    }
}
