package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * 登录按钮点击监听器，将账号、密码和记住密码状态交给回调执行登录逻辑
 */
class SubmitLoginClickListener implements View.OnClickListener {

    private final PlatformLoginDialog loginDialog;

    SubmitLoginClickListener(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View v) {
        if (loginDialog.callback != null) {
            // Account and password are trimmed, so input made only of spaces reaches the callback
            // as empty strings. No validation happens here.
            loginDialog.callback.onResultWithFlag(
                    loginDialog.accountEdit.getText().toString().trim(),
                    loginDialog.passwordEdit.getText().toString().trim(),
                    loginDialog.savePassword);
        }
    }
}
