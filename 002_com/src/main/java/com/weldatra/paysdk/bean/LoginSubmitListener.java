/*
 * Sets the model's rememberPassword before validating, so saveLoginInfo later keeps or drops the
 * password according to the checkbox, even if this attempt fails validation and no request is
 * sent.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.callback.FlaggedStringCallback;

/**
 * The login dialog's submit: keeps the remember-password flag, checks the fields and logs in.
 */
class LoginSubmitListener implements FlaggedStringCallback {
    final LoginDialogModel loginModel;

    LoginSubmitListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onResultWithFlag(String account, String password, boolean remember) {
        this.loginModel.rememberPassword = remember;
        if (this.loginModel.checkLoginInputs(account, password)) {
            this.loginModel.login(account, password);
        }
    }
}
