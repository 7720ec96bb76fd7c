package com.weldatra.paysdk.miui;

import android.content.DialogInterface;

class PermissionClickListener implements DialogInterface.OnClickListener{
    final FloatPermissionDialog owner;

    PermissionClickListener(FloatPermissionDialog dialog) {
        owner = dialog;
    }

    /**
     * Pressing the button calls toquanxian on the owner's observer with the owner's context.
     */
    public void onClick(DialogInterface dialogInterface,
            int which) {
        owner.mUserObsv.toquanxian(owner.context);
    }
}
