package com.weldatra.open;

import android.content.Context;

import com.weldatra.paysdk.miui.ChoosePayModel;

/**
 * Forwards the float-permission request to ChoosePayModel with the dialog's context.
 */
class DefaultPermissionCallback implements PermissionCallback {

    final MCApiFactory factory;

    DefaultPermissionCallback(MCApiFactory factory) {
        this.factory = factory;
    }

    @Override
    public void requestPermission(Context context) {
        ChoosePayModel.requestFloatPermission(context);
    }

}
