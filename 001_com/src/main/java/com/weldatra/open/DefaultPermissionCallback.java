package com.weldatra.open;

import android.content.Context;

import com.weldatra.paysdk.miui.MiuiUtils;

/**
 * Forwards the float-permission request to MiuiUtils with the dialog's context.
 */
class DefaultPermissionCallback implements PermissionCallback {

    final MCApiFactory factory;

    DefaultPermissionCallback(MCApiFactory factory) {
        this.factory = factory;
    }

    @Override
    public void requestPermission(Context context) {
        MiuiUtils.openPermissionSettings(context);
    }

}
