package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class PlatformLoginForgotListener implements OnClickListener {

    final PlatformLoginDialog dialog;

    PlatformLoginForgotListener(PlatformLoginDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {


        // Unlike confirm and alt, this leaves the dialog open while the listener runs.
        if (dialog.contactListener != null) {

            dialog.contactListener.onClick(v);
        }
    }

}
