package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * 忘记密码按钮点击监听器
 */
class TertiaryClickListener implements View.OnClickListener {

    private final PlatformLoginDialog loginDialog;

    TertiaryClickListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a listener. Otherwise it dismisses first and then hands off.
        if (loginDialog.forgetPwdClickListener != null) {
            loginDialog.dismissAllowingStateLoss();
            loginDialog.forgetPwdClickListener.onClick(v);
        }
    }
}
