/*
 * Applies unbind-flow results to MCBindPhoneActivity: the unbind code send, the unbind outcome and
 * the identity check. A sent code locks unbindSendCodeButton and hands the VerifyCode to
 * onUnbindCodeSent; a failed send restores the button. A successful unbind cancels the timer from
 * TimeFactory key 3 and closes the activity. A passed identity check switches the screen to phone
 * entry and sets currentStep to 2.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

class UnbindPhoneResultHandler extends Handler {
	UnbindPhoneResultHandler(MCBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 49:
			activity.unbindSendCodeButton.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num_disable"));
			activity.unbindSendCodeButton.setEnabled(false);

			VerifyCode verifyCode = (VerifyCode) msg.obj;
			activity.onUnbindCodeSent(verifyCode);
			break;
		case 50:
			String error = (String) msg.obj;
			ToastUtils.showToast(activity.context, error);

			activity.unbindSendCodeButton.setText("获取验证码");
			activity.unbindSendCodeButton.setEnabled(true);
			activity.unbindSendCodeButton.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num"));

			break;
		case 51:
			ToastUtils.showToast(activity.context, "解除手机绑定成功");
			// The timer is cancelled before finish so its countdown stops with the activity.
			TimeFactory.creator(3).cancel();
			activity.finish();
			break;
		case 52:
			ToastUtils.showToast(activity.context, "解除手机绑定失败");
			break;
		case 73:
			// Both 73 and 80 dismiss tipDialog without a null check, so the dialog must be set
			// before either message arrives.
			activity.tipDialog.dismiss();
			activity.stepVerifyIdentity.setBackgroundResource(activity.getDrawableResId("mch_bindphone_progressball_yellow"));
			activity.titleText.setText("请先输入手机号码");
			activity.bindPhoneInput.setText("");
			activity.stepVerifyIdentityLabel.setTextColor(0xfffe870e);

			// Shows the send-code button and code input together so the user can enter a new
			// number and request its code.
			activity.bindPhoneButton.setText("确认");
			activity.sendCodeButton.setVisibility(View.VISIBLE);
			activity.codeTitleText.setVisibility(View.VISIBLE);
			activity.codeLayout.setVisibility(View.VISIBLE);
			activity.currentStep = 2;
			MCLog.i("MCBindPhoneActivity", "验证正成功");
			break;
		case 80:
			ToastUtils.showToast(activity.context, "验证失败！");
			activity.tipDialog.dismiss();
			break;
		}
	}

	final MCBindPhoneActivity activity;
}
