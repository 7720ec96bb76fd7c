/*
 * On click, asks the activity's captchaHelper for a fresh 100 by 50 captcha and stores the
 * returned value in captchaCode, replacing the previous one.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ChangePasswordCaptchaListener implements OnClickListener {
    final MCChangePasswordActivity activity;

    ChangePasswordCaptchaListener(MCChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.captchaCode = this.activity.captchaHelper.generate(this.activity.activity, 100, 50);
    }
}
