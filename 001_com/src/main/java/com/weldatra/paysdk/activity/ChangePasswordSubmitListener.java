/*
 * On click, copies the old, new and confirm passwords and the check number from their input fields
 * into the activity's fields. It then calls validateAndSubmit, so the current input is in place
 * before that method runs.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ChangePasswordSubmitListener implements OnClickListener {
    final MCChangePasswordActivity activity;

    ChangePasswordSubmitListener(MCChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.oldPassword = this.activity.oldPasswordInput.getText().toString();
        this.activity.newPassword = this.activity.newPasswordInput.getText().toString();
        this.activity.confirmPassword = this.activity.confirmPasswordInput.getText().toString();
        this.activity.verifyCode = this.activity.checkNumberInput.getText().toString();
        this.activity.validateAndSubmit();
    }
}
