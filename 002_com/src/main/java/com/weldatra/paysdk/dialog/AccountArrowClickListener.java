/*
 * Click handler for the saved-account arrow that hands the whole job to showAccountList on the
 * dialog it was built with.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * 账号下拉按钮点击监听器，用于显示已保存账号的弹出列表
 */
class AccountArrowClickListener implements View.OnClickListener {

    private final PlatformLoginDialog loginDialog;

    AccountArrowClickListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        // The list is built and anchored by the dialog itself.
        loginDialog.showAccountList();
    }
}
