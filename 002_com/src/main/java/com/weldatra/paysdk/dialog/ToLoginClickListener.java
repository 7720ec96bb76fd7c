/*
 * Moves from registration to login. When a login listener is set, this unregisters the dialog from
 * the change notifications of the creator(1) timer, dismisses the dialog allowing state loss, then
 * passes the click on.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.view.util.TimeFactory;

class ToLoginClickListener implements View.OnClickListener {
    final PlatformRegisterDialog dialog;

    ToLoginClickListener(PlatformRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (null != dialog.toLoginListener) {
            TimeFactory.creator(1).getTimeChange().unregister(dialog);
            dialog.dismissAllowingStateLoss();
            dialog.toLoginListener.onClick(view);
        }
    }
}
