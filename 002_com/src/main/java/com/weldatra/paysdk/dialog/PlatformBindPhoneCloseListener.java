package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * Dismisses only when the dialog has a clickListener. That listener is not called here.
 */
class PlatformBindPhoneCloseListener implements View.OnClickListener {
    final PlatformBindPhoneDialog dialog;

    PlatformBindPhoneCloseListener(PlatformBindPhoneDialog platformBindPhoneDialog) {
        dialog = platformBindPhoneDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.clickListener != null) {
            dialog.dismiss();
        }
    }
}
