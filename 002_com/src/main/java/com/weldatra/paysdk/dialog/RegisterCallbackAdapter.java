/*
 * An ActionTag that holds a reference to the PlatformRegisterDialog that creates it as its
 * listener field.
 */
package com.weldatra.paysdk.dialog;

import com.weldatra.paysdk.callback.ActionTag;

class RegisterCallbackAdapter implements ActionTag {
    final PlatformRegisterDialog dialog;

    RegisterCallbackAdapter(PlatformRegisterDialog dialog) {
        this.dialog = dialog;
    }
}
