/*
 * Applies the results of the forgot-password steps to MCForgetPasswordActivity. A finished reset
 * shows step four. A found account is validated, then masked and shown before step two. A sent
 * code locks checkNumberButton and starts the timer from TimeFactory key 0. Failures appear as
 * toasts, and a failed code send also restores the button.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

class ForgetPasswordResultHandler extends Handler {
	ForgetPasswordResultHandler(MCForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 32:
			activity.showStepFour();
			ToastUtils.showToast(activity, "修改成功");
			break;
		case 33:
			ToastUtils.showToast(activity, (String) msg.obj);
			break;

		// 获取到账号信息
		case 37:
			UserInfo userInfo = (UserInfo) msg.obj;
			showSubAccountInfo(userInfo);
			break;
		case 38:
			String error = (String) msg.obj;
			Toast.makeText(activity.getApplicationContext(), error,
					Toast.LENGTH_SHORT).show();
			break;
		case 49:
			activity.checkNumberButton.setEnabled(false);
			activity.checkNumberButton
					.setBackgroundResource(activity
							.getDrawableResId("mc_login_reg_phone_num_disable"));
			ToastUtils.showToast(activity.context, "验证码发送成功　请注意查收");
			TimeFactory.creator(0).start();
			break;
		case 50:
			activity.checkNumberButton.setText("点击发送");
			activity.checkNumberButton.setEnabled(true);
			activity.checkNumberButton.setBackgroundResource(activity
					.getDrawableResId("mc_login_reg_phone_num"));

			String text = (String) msg.obj;
			ToastUtils.showToast(activity, text);
			break;
		default:
			break;
		}
	}

	/** 验证账号信息 */
	private void showSubAccountInfo(UserInfo info) {
		// A null result and an empty account both count as "account not found"; only the null case
		// is logged.
		if (info == null || TextUtils.isEmpty(info.getAccount())) {
			if (info == null) {
				MCLog.e("MCForgetPasswordActivity", "fun#subAccToSecVal info is null ");
			}
			ToastUtils.showToast(activity.context, "账号不存在");
			return;
		}

		if (TextUtils.isEmpty(info.getPhone())) {
			ToastUtils.showToast(activity.context, "该账号没有绑定手机号码，请联系客服");
			return;
		}

		MCLog.e("MCForgetPasswordActivity", "fun#subAccToSecVal id = " + info.getId());
		// Note the mapping: phone receives the id and resetToken receives the phone number, and
		// the checks below run on resetToken.
		activity.phone = info.getId();
		activity.account = info.getAccount();
		activity.resetToken = info.getPhone();
		if (TextUtils.isEmpty(activity.resetToken)) {
			ToastUtils.showToast(activity.context, "该账号没有绑定手机号码");
			return;
		}

		// Accepts only 11-digit numbers with one of the listed three-digit prefixes, e.g.
		// 13812345678; the masking below depends on that length.
		if (!activity.resetToken
				.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
			ToastUtils.showToast(activity.context, "该账号绑定的手机号码格式不正确"
					+ activity.resetToken);
			return;
		}

		// Keeps the first four digits and the last three, so 13812345678 becomes 1381****678.
		StringBuilder builder = new StringBuilder();
		builder.append(activity.resetToken.substring(0, 4));
		builder.append("****");
		builder.append(activity.resetToken.substring(8, 11));

		activity.phoneLabel.setText(builder.toString());
		activity.accountLabel.setText(info.getAccount());
		activity.showStepTwo();

	}

	final MCForgetPasswordActivity activity;
}
