/*
 * Forwards clicks to the login dialog's contactListener, read at click time, so a listener set
 * after this object is built is still used; with none set, nothing happens.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class PlatformLoginContactListener implements OnClickListener {

    final PlatformLoginDialog dialog;

    PlatformLoginContactListener(PlatformLoginDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {


        // Unlike to-register and quick-register, this leaves the dialog open while the listener runs.
        if (dialog.contactListener != null) {

            dialog.contactListener.onClick(v);
        }
    }

}
