package com.weldatra.paysdk.dialog;

import android.widget.CompoundButton;

/**
 * 记住密码复选框状态监听器
 */
class RememberPasswordListener implements CompoundButton.OnCheckedChangeListener {

    private final PlatformLoginDialog loginDialog;

    RememberPasswordListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // savePassword mirrors the checkbox and is passed to onResultWithFlag as its third argument.
        if (isChecked) {
            loginDialog.savePassword = true;
        } else {
            loginDialog.savePassword = false;
        }
    }
}
