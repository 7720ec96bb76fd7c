/*
 * Finishes the forget-password activity when the attached view is clicked, closing the screen with
 * no further checks.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ForgetPasswordCancelListener implements OnClickListener {
    final MCForgetPasswordActivity activity;

    ForgetPasswordCancelListener(MCForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
