package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class QuickRegisterAltClickListener implements OnClickListener {

    final PlatformQuickRegisterDialog dialog;

    QuickRegisterAltClickListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Closes only when a listener exists, and always before calling it; without one the click
        // is ignored.
        if (dialog.clickListener != null) {
            dialog.dismissAllowingStateLoss();

            dialog.clickListener.onClick(v);
        }

    }

}
