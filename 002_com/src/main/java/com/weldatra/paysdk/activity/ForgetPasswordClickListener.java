package com.weldatra.paysdk.activity;

import android.text.TextUtils;
import android.view.View;

import com.weldatra.paysdk.utils.ToastUtils;

/**
 * Sends clicks from each step of the forget-password flow to the matching activity method, by view
 * id.
 */
class ForgetPasswordClickListener implements View.OnClickListener {
	ForgetPasswordClickListener(MCForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.getIdResId("stepone_btn_submit")) {
			activity.submitStepOne();
		} else if (v.getId() == activity.getIdResId("teptwo_btn_back")) {
			activity.showStepOne();
		} else if (v.getId() == activity.getIdResId("teptwo_btn_next")) {
			// The trimmed code is stored on the activity, and submitStepTwo runs only when it is
			// non-empty.
			activity.verifyCode = activity.verifyCodeInput.getText()
					.toString().trim();
			if (TextUtils.isEmpty(activity.verifyCode)) {
				ToastUtils.showToast(activity.toastContext, "请输入验证码");
				return;
			}
			
			activity.submitStepTwo();
		} else if (v.getId() == activity.getIdResId("tempthree_btn_submit")) {
			activity.submitStepThree();
		} else if (v.getId() == activity.getIdResId("stepfour_tv_back")) {
			activity.finish();
		} 
		
		// Checked outside the else-if chain above, so these ids are tested on every click.
		if (v.getId() == activity.getIdResId("teptwo_btn_checknumber")) {
			activity.checkAccount();
		} 
		
		if (v.getId() == activity.getIdResId("tempthree_btn_back")) {
			activity.showStepTwo();
		}

	}

	final MCForgetPasswordActivity activity;
}
