/*
 * Applies the results of the bind-code request and the bind request to MCBindPhoneActivity. A sent
 * code locks sendCodeButton and hands the VerifyCode to the activity, while a failed send restores
 * the button. A successful bind cancels the timer from TimeFactory key 2 before calling
 * onBindSuccess.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

/**
 * Results arriving on bindHandler: sending the bind code (49 sent, 50 failed) and the bind outcome
 * (51 bound, 52 failed).
 */
class BindPhoneResultHandler extends Handler {
	BindPhoneResultHandler(MCBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 49:
			// The button is disabled before onBindCodeSent runs so a second code cannot be
			// requested; BindSendCodeHandler re-enables it when the countdown text "0" arrives.
			activity.sendCodeButton.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num_disable"));
			activity.sendCodeButton.setEnabled(false);

			VerifyCode verifyCode = (VerifyCode) msg.obj;
			activity.onBindCodeSent(verifyCode);
			break;
		case 50:
			String error = (String) msg.obj;
			ToastUtils.showToast(activity.context, error);

			// A failed send restores the label, enabled state and background together, so the user
			// can retry at once.
			activity.sendCodeButton.setText("获取验证码");
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num"));
			break;
		case 51:
			ToastUtils.showToast(activity.context, "绑定成功");
			TimeFactory.creator(2).cancel();
			activity.onBindSuccess();
			break;
		case 52:
			ToastUtils.showToast(activity.context, "绑定失败");
			break;
		}
	}

	final MCBindPhoneActivity activity;
}
