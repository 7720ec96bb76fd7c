package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * Dismisses the dialog, then passes the tap on to its clickListener when one is set.
 */
class PlatformBindPhoneCloseListener implements View.OnClickListener {
    final PlatformBindPhoneDialog dialog;

    PlatformBindPhoneCloseListener(PlatformBindPhoneDialog platformBindPhoneDialog) {
        dialog = platformBindPhoneDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(view);
        }
    }
}
