package com.weldatra.paysdk.dialog;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final PlatformRegisterDialog owner;

    LoginClickListener(PlatformRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // Without loginListener nothing happens. The dialog is dismissed before the listener runs.
        if(owner.loginListener != null){
            owner.dismissAllowingStateLoss();
            owner.loginListener.onClick(arg0);
        }
    }
}
