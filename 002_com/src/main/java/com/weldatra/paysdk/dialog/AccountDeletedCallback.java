/*
 * Reacts after a saved account is removed. listEmpty decides whether the arrow icon is reset, and
 * deletedCurrent decides whether the login fields and the stored account and password are cleared.
 * Both branches clear in the same way, so the only difference listEmpty makes is the icon reset.
 */
package com.weldatra.paysdk.dialog;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.callback.ResultCallback;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * 已保存账号被删除后的回调，实现 {@link ResultCallback} 接口
 */
class AccountDeletedCallback implements ResultCallback {

    private final PlatformLoginDialog loginDialog;

    AccountDeletedCallback(PlatformLoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onResult(boolean listEmpty, boolean deletedCurrent) {
        if (listEmpty) {
            // A true listEmpty resets the arrow to its closed icon.
            loginDialog.accountArrowImage.setBackgroundResource(
                    ResourceUtils.getDrawableId(loginDialog.context, "login_input_arrow"));
            if (deletedCurrent) {
                // Clears the visible fields first, then the stored values under the keys account
                // and password, using LoginDialogModel.context rather than the dialog's own
                // context.
                loginDialog.accountEdit.setText("");
                loginDialog.passwordEdit.setText("");
                // Stored as empty strings rather than removed, so later reads get "" instead of a
                // missing value.
                PreferenceStore.save("account", "", LoginDialogModel.context);
                PreferenceStore.save("password", "", LoginDialogModel.context);
            }
        } else {
            // Same clearing as the other branch; only the icon reset is skipped while saved
            // accounts remain.
            if (deletedCurrent) {
                loginDialog.accountEdit.setText("");
                loginDialog.passwordEdit.setText("");
                PreferenceStore.save("account", "", LoginDialogModel.context);
                PreferenceStore.save("password", "", LoginDialogModel.context);
            }
        }
    }
}
