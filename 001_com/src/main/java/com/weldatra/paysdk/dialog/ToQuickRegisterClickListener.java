/*
 * The register dialog's link to quick register: each click reads owner.quickRegisterListener
 * afresh, so setting it after construction works, and dismissAllowingStateLoss does not fail when
 * the dialog's state is already saved.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

class ToQuickRegisterClickListener implements View.OnClickListener {

    final PlatformRegisterDialog owner;

    ToQuickRegisterClickListener(PlatformRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without quickRegisterListener nothing happens. The dialog is dismissed before the listener runs.
        if(owner.quickRegisterListener != null){
            owner.dismissAllowingStateLoss();
            owner.quickRegisterListener.onClick(v);
        }
    }
}
