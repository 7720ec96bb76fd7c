/*
 * Takes the change-password reply and always closes the fragment's tip dialog first. On success it
 * saves the new password to the session and to preferences, swaps the edit panel for the success
 * panel and leaves after a pause. On failure it toasts the server text, or a default when the text
 * is empty.
 */
package com.weldatra.paysdk.dialogfragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * Handles the password change reply: 32 is success, 33 a failure with a message.
 */
class ChangePwdHandler extends Handler {
    /**
     * newPassword is read from this fragment when the reply arrives, so it must still hold the
     * password that was sent.
     */
    final ChangePwdDialogFragment fragment;

    ChangePwdHandler(ChangePwdDialogFragment frg) {
        fragment = frg;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The tip dialog is closed for every message, unknown codes included. The step is skipped
        // when no dialog was shown.
        if (fragment.tipDialog != null) {
            fragment.tipDialog.dismiss();
        }
        switch (msg.what) {
            case 32:
                // The new password is kept for the next silent login.
                UserSession.getInstance().userData.setPassword(fragment.newPassword);
                PreferenceStore.save("password", fragment.newPassword, fragment.context);
                fragment.successLayout.setVisibility(View.VISIBLE);
                fragment.editLayout.setVisibility(View.GONE);
                fragment.closeView.setVisibility(View.GONE);
                // Leaves the success screen up for 3000 ms, then pops the back stack.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.fragmentManager.popBackStack();
                    }
                }, 3000);
                break;
            case 33:
                // obj is cast to String, so a failure reply must carry text or null. Null or empty
                // text falls back to the default failure message.
                String error = (String) msg.obj;
                if (TextUtils.isEmpty(error)) {
                    error = "密码修改失败";
                }
                ToastUtils.show(fragment.context, error);
                break;
            default:
                break;
        }
    }
}
