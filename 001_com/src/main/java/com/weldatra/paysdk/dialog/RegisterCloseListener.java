package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.view.util.TimeFactory;

class RegisterCloseListener implements View.OnClickListener {

    final PlatformRegisterDialog owner;

    RegisterCloseListener(PlatformRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without toLoginListener the click is ignored and the dialog stays open. Otherwise the
        // dialog leaves the manager stack before it is dismissed.
        if(owner.toLoginListener != null){
            TimeFactory.creator(1).getTimeChange().removeListener(
                    owner);
            owner.dismissAllowingStateLoss();
            owner.toLoginListener.onClick(v);
        }
    }
}
