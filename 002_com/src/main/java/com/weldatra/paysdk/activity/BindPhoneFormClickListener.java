/*
 * Runs the whole bind and unbind phone screen from one listener. It reads and writes the
 * activity's fields (currentStep, unbindStep, inputs, buttons, handlers, tipDialog) and starts
 * CheckPwdProcess, BindPhoneRequest and SendCodeRequest, passing them the activity's bindHandler
 * or unbindHandler. Binding takes two steps: in currentStep 1 the password is checked, and in
 * currentStep 2 a phone number is bound with its code. The two send-code buttons swap which
 * TimeFactory countdown is listened to, so only one button counts down at a time. Clicks on any
 * other id are ignored.
 */
package com.weldatra.paysdk.activity;

import android.text.TextUtils;
import android.view.View;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.http.process.BindPhoneRequest;
import com.weldatra.paysdk.http.process.CheckPwdProcess;
import com.weldatra.paysdk.http.process.SendCodeRequest;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

/**
 * Click handler for the bind and unbind phone screen. It matches the clicked view against ids
 * looked up by name on every click.
 */
class BindPhoneFormClickListener implements View.OnClickListener {
	BindPhoneFormClickListener(MCBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.getIdResId("text_back")) {
			activity.finish();
			return;
		}
		if (v.getId() == activity.getIdResId("btn_bindphone")) {
			// The bind button does nothing while the unbind panel is open (unbindStep 1, toggled
			// by txt_bindphone_tip).
			if (activity.unbindStep == 0) {
				// With any currentStep other than 1 or 2, the bind button does nothing.
				if (activity.currentStep == 1) {
					// In step 1 the same input field holds the password; in step 2 it holds the
					// phone number.
					String pwd = activity.bindPhoneInput.getText().toString()
							.trim();
					// Step 1 only sends the password. The result arrives on unbindHandler, whose
					// case 73 moves to step 2 and case 80 dismisses tipDialog.
					CheckPwdProcess process = new CheckPwdProcess();
					process.checkPassword(activity.unbindHandler, pwd);

					// Kept on the activity so later code can reach it; each step-1 click replaces
					// the reference with a new dialog.
					activity.tipDialog = new MCTipDialogBuilder()
							.setMessage("正在验证密码...").show(
									activity,
									activity.getFragmentManager());

				} else if (activity.currentStep == 2) {
					String phone = activity.bindPhoneInput.getText().toString()
							.trim();
					String code = activity.codeInput.getText().toString()
							.trim();
					// The checks run in order and stop at the first failure: empty phone, then a
					// number that does not match the pattern, then an empty code.
					if (TextUtils.isEmpty(phone)) {
						ToastUtils.showToast(activity.context,
								"请先输入手机号码");
						return;
					}
					// Needs 11 digits with an allowed prefix: "13812345678" passes, but
					// "14612345678" fails because 14 accepts only 5 or 7 next.
					if (!phone
							.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
						ToastUtils.showToast(activity.context,
								"请输入正确的手机号码");
						return;
					}
					if (TextUtils.isEmpty(code)) {
						ToastUtils.showToast(activity.context, "请输入验证码");
						return;
					}

					// A failure while building or sending the request shows a toast instead of
					// ending the click with an exception.
					try {
						BindPhoneRequest bind = new BindPhoneRequest();
						bind.setPhone(phone);
						bind.setType("phone");
						bind.setCode(code);
						bind.post(activity.bindHandler);
					} catch (Exception e) {
						ToastUtils.showToast(activity.context, "程序异常");
						e.printStackTrace();
					}

					activity.currentStep = 2;
				}
			}
		} else if (v.getId() == activity.getIdResId("msg_mm")) {
			// Attach the bind countdown and detach the unbind one so only sendCodeButton counts
			// down. This and re-enabling the other button happen even if the number below is
			// rejected.
			TimeFactory.creator(2).getTimeChange()
					.addListener(activity.bindCountdownListener);
			TimeFactory.creator(3).getTimeChange()
					.removeListener(activity.unbindCountdownListener);
			
			activity.unbindSendCodeButton.setEnabled(true);
			activity.unbindSendCodeButton
					.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num"));
			// The number is read from bindPhoneInput, the same field step 1 uses for the password.
			String number = activity.bindPhoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(number)) {
				ToastUtils.showToast(activity.context, "请先输入手机号码");
				return;
			}
			if (!number
					.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
				ToastUtils.showToast(activity.context, "请输入正确的手机号码");
				return;
			}
			// Disabled before sending; BindPhoneResultHandler case 50 enables it again on failure.
			activity.sendCodeButton
					.setBackgroundResource(activity
							.getDrawableResId("mc_login_reg_phone_num_disable"));
			activity.sendCodeButton.setEnabled(false);
			SendCodeRequest code = new SendCodeRequest();
			code.setPhone(number);
			// The bound phone tip text is sent along with the number; the unbind path passes null
			// instead.
			code.post(activity.bindHandler, activity.boundPhoneTip.getText().toString());
		} else if (v.getId() == activity.getIdResId("btn_msg_mm")) {
			// Mirror of the msg_mm branch: timer 3 is attached, timer 2 is detached, and
			// sendCodeButton is enabled again.
			TimeFactory.creator(3).getTimeChange()
					.addListener(activity.unbindCountdownListener);
			TimeFactory.creator(2).getTimeChange()
					.removeListener(activity.bindCountdownListener);
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton
					.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num"));
			// Unbinding sends the code to the number stored in the session, never to typed input.
			String number = UserSession.getInstance().getPhone();
			if (TextUtils.isEmpty(number)) {
				ToastUtils.showToast(activity.context, "该账号没有绑定手机号码");
				return;
			}
			if (!number
					.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
				ToastUtils.showToast(activity.context, "该账号绑定的手机号码无法被识别");
				return;
			}
			activity.unbindSendCodeButton
					.setBackgroundResource(activity
							.getDrawableResId("mc_login_reg_phone_num_disable"));
			// Stays disabled after this; a later msg_mm click is one path that enables it again.
			activity.unbindSendCodeButton.setEnabled(false);
			SendCodeRequest code = new SendCodeRequest();
			code.setPhone(number);
			code.post(activity.unbindHandler, null);
		} else if (v.getId() == activity.getIdResId("txt_bindphone_tip")) {
			// Switches between 0 and 1; any other value leaves the panel as it is.
			if (activity.unbindStep == 1) {
				activity.unbindLayout.setVisibility(View.GONE);
				activity.unbindStep = 0;
			} else if (activity.unbindStep == 0) {
				activity.unbindLayout.setVisibility(View.VISIBLE);
				activity.unbindStep = 1;
			}
		}
	}

	/**
	 * Set once in the constructor; every branch reads and writes this activity's package-visible
	 * fields directly.
	 */
	final MCBindPhoneActivity activity;
}
