package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ForgetPasswordCancelListener implements OnClickListener {
    final MCForgetPasswordActivity activity;

    ForgetPasswordCancelListener(MCForgetPasswordActivity mCForgetPasswordActivity) {
        this.activity = mCForgetPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
