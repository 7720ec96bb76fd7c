package com.weldatra.paysdk.dialog;

import com.weldatra.paysdk.bean.LoginModel2;
import com.weldatra.paysdk.callback.ResultCallback;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * 登录状态回调类，实现 {@link ResultCallback} 接口
 */
class LoginStateCallback implements ResultCallback {

    private final PlatformLoginDialog loginDialog;

    LoginStateCallback(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onResult(boolean result, boolean enable_clear_history_account) {
        if (result) {
            // A true result resets the arrow to its closed icon.
            loginDialog.accountArrowImage.setBackgroundResource(
                    ResourceUtils.getDrawableId(loginDialog.context, "login_input_arrow"));
            if (enable_clear_history_account) {
                loginDialog.accountEdit.setText("");
                loginDialog.passwordEdit.setText("");
                // Stored as empty strings rather than removed, so later reads get "" instead of a
                // missing value.
                PreferenceStore.save("account", "", LoginModel2.context);
                PreferenceStore.save("password", "", LoginModel2.context);
            }
        } else {
            if (enable_clear_history_account) {
                loginDialog.accountEdit.setText("");
                loginDialog.passwordEdit.setText("");
                PreferenceStore.save("account", "", LoginModel2.context);
                PreferenceStore.save("password", "", LoginModel2.context);
            }
        }
    }
}
