package com.weldatra.paysdk.dialog;

import com.weldatra.paysdk.callback.RegisterCallback;

class RegisterCallbackAdapter implements RegisterCallback {
    final PlatformRegisterDialog dialog;

    RegisterCallbackAdapter(PlatformRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
