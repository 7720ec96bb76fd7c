/*
 * ActionTag marker tied to one PlatformRegisterDialog; the owner is fixed at construction and
 * visible within the package.
 */
package com.weldatra.paysdk.dialog;

import com.weldatra.paysdk.callback.ActionTag;

/**
 * Holds only the owning dialog. It has no behaviour of its own.
 */
class RegisterActionTag implements ActionTag {

    final PlatformRegisterDialog owner;

    RegisterActionTag(PlatformRegisterDialog owner) {
        this.owner = owner;
    }
}
