/*
 * Applies the result of a password change sent as a message. On what 32, the new password held by
 * the activity is written into the session's user data and saved under the "password" preference.
 * A fixed prompt is then shown and the screen closes. On 33, the error text from the message is
 * shown instead.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ToastUtils;

class ChangePasswordHandler extends Handler {
    final MCChangePasswordActivity activity;

    ChangePasswordHandler(MCChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 32:
                MCLog.e(this.activity.TAG, "update pwd onSuccess");
                UserSession.getInstance().userData.setPassword(this.activity.newPassword);
                PreferenceStore.save("password", this.activity.newPassword, this.activity.activity);
                ToastUtils.show(this.activity.activity, "\u5bc6\u7801\u4fee\u6539\u6210\u529f");
                this.activity.finish();
                return;
            case 33:
                String error = (String) message.obj;
                // A null or empty error falls back to a fixed message, so the toast is never
                // blank.
                if (TextUtils.isEmpty(error)) {
                    error = "\u5bc6\u7801\u4fee\u6539\u5931\u8d25";
                }
                ToastUtils.show(this.activity.activity, error);
                return;
            default:
                return;
        }
    }
}
