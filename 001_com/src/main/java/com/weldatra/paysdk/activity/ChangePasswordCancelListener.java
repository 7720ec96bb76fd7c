/*
 * Closes the change-password screen when the attached view is clicked, by finishing the activity
 * it was built with.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ChangePasswordCancelListener implements OnClickListener {
    final MCChangePasswordActivity activity;

    ChangePasswordCancelListener(MCChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
