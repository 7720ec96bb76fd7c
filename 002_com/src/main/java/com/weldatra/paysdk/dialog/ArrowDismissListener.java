/*
 * Resets the arrow image beside the account field when the account drop-down popup is dismissed.
 * It reads the login dialog's shared popup and view fields, and picks the up-arrow drawable only
 * if the popup still reports showing.
 */
package com.weldatra.paysdk.dialog;

import android.widget.PopupWindow;

import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * 箭头按钮弹出列表关闭监听器
 */
class ArrowDismissListener implements PopupWindow.OnDismissListener {

    private final PlatformLoginDialog loginDialog;

    ArrowDismissListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onDismiss() {
        // A null popup counts as not showing, so the plain arrow is used.
        boolean popupShowing = loginDialog.accountPopup != null
                && loginDialog.accountPopup.isShowing();
        if (popupShowing) {
            loginDialog.accountArrowImage.setBackgroundResource(
                    ResourceUtils.getDrawableId(loginDialog.context, "login_input_arrow_up"));
        } else {
            loginDialog.accountArrowImage.setBackgroundResource(
                    ResourceUtils.getDrawableId(loginDialog.context, "login_input_arrow"));
        }
    }
}
