package com.weldatra.paysdk.dialog;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final PlatformRegisterDialog owner;

    LoginClickListener(PlatformRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without clickListener nothing happens. The dialog is dismissed before the listener runs.
        if(owner.clickListener != null){
            owner.dismissAllowingStateLoss();
            owner.clickListener.onClick(v);
        }
    }
}
