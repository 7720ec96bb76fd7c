/*
 * Each click's view id is compared with ids looked up by name through getIdRes in one if-else
 * chain, so at most one of those branches runs. The step-three back button is tested separately
 * after the chain. Step two's next button only advances when the trimmed code is non-empty, and
 * that code stays in phoneCode for the later step.
 */
package com.weldatra.paysdk.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.ToastUtils;

/**
 * Sends clicks from each step of the forget-password flow to the matching activity method, by view
 * id.
 */
class ForgetPasswordClickListener implements OnClickListener {
    final MCForgetPasswordActivity activity;

    ForgetPasswordClickListener(MCForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.activity.getIdRes("stepone_btn_submit")) {
            this.activity.submitUsername();
        } else if (view.getId() == this.activity.getIdRes("teptwo_btn_back")) {
            this.activity.showStepOne();
        } else if (view.getId() == this.activity.getIdRes("teptwo_btn_next")) {
            // Trimming first means a code made only of spaces counts as empty, so a fixed prompt
            // is shown instead of moving on.
            this.activity.phoneCode = this.activity.checkNumberInput.getText().toString().trim();
            if (TextUtils.isEmpty(this.activity.phoneCode)) {
                ToastUtils.show(this.activity.context, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            } else {
                this.activity.showStepThree();
            }
        } else if (view.getId() == this.activity.getIdRes("tempthree_btn_submit")) {
            this.activity.submitNewPassword();
        } else if (view.getId() == this.activity.getIdRes("stepfour_tv_back")) {
            this.activity.finish();
        } else if (view.getId() == this.activity.getIdRes("teptwo_btn_checknumber")) {
            this.activity.sendPhoneCode();
        }
        if (view.getId() == this.activity.getIdRes("tempthree_btn_back")) {
            this.activity.showStepTwo();
        }
    }
}
