/*
 * Sends each tap in the forgot-password dialog to a dialog method by comparing the view id with
 * ids resolved by name at click time. The steps move forward from account submission to the code,
 * then to the new password, and back buttons return one step. Ids that match none of the names
 * fall through with no effect.
 */
package com.weldatra.paysdk.dialog;

import android.text.TextUtils;
import android.view.View;

import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;

class PlatformForgetPasswordClickListener implements View.OnClickListener {

    final PlatformForgetPasswordDialog dialog;

    PlatformForgetPasswordClickListener(PlatformForgetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtils.getIdentifier(this.dialog.context, "id", "stepone_btn_submit")) {
            dialog.submitAccount();
        } else if (view.getId() == ResourceUtils.getIdentifier(this.dialog.context, "id", "teptwo_btn_back")) {
            dialog.showStepOne();
        } else if (view.getId() == ResourceUtils.getIdentifier(this.dialog.context, "id", "teptwo_btn_next")) {
            // The trimmed code is stored in the dialog before the empty check, so an empty value
            // stays in verifyCode when the tap is rejected.
            dialog.verifyCode = dialog.verifyCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(dialog.verifyCode)) {
                ToastUtils.show(this.dialog.context, "请输入验证码");
                return;
            } else {
                // Only checks that the code is not empty; no request is made here before moving on
                // to step three.
                dialog.showStepThree();
            }
        } else if (view.getId() == ResourceUtils.getIdentifier(this.dialog.context, "id", "tempthree_btn_submit")) {
            dialog.submitNewPassword();
        } else if (view.getId() == ResourceUtils.getIdentifier(this.dialog.context, "id", "stepfour_tv_back")) {
            // Finishes the host Activity, not just the dialog.
            dialog.getActivity().finish();
        } else if (view.getId() == ResourceUtils.getIdentifier(this.dialog.context, "id", "teptwo_btn_checknumber")) {//重新发送验证码
            dialog.requestVerifyCode();
        } else if (view.getId() == ResourceUtils.getIdentifier(this.dialog.context, "id", "tempthree_btn_back")) {
            dialog.showStepTwo();
        }
    }
}
