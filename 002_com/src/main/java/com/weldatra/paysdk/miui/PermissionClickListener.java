package com.weldatra.paysdk.miui;

import android.content.DialogInterface;

class PermissionClickListener implements DialogInterface.OnClickListener{
    final FloatPermissionDialog owner;

    PermissionClickListener(FloatPermissionDialog dialog) {
        owner = dialog;
    }

    /**
     * 接受开启权限
     * Pressing the button calls toquanxian on the owner's observer with the owner's context, or
     * requestPermission on its permissionHelper when the owner has no observer.
     */
    public void onClick(DialogInterface dialogInterface,
            int which) {
        // Which button was pressed is ignored.
        if (owner.permissionObserver != null) {
            owner.permissionObserver.toquanxian(owner.context);
        } else {
            owner.permissionHelper.requestPermission(owner.context);
        }
    }
}
