/*
 * Shows countdown text from BindCodeCallback on sendCodeButton. The text "0" restores the enabled
 * "获取验证码" button; any other text is shown while the button stays disabled.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

class BindSendCodeHandler extends Handler {
	BindSendCodeHandler(MCBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages that arrive while the button is null are dropped.
		if (activity.sendCodeButton != null) {
			String countdownText = (String) msg.obj;
			if ("0".equals(countdownText)) {
				activity.sendCodeButton.setText("获取验证码");
				activity.sendCodeButton.setEnabled(true);
				activity.sendCodeButton.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num"));
			} else {
				activity.sendCodeButton.setText(countdownText);
				activity.sendCodeButton.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num_disable"));
				activity.sendCodeButton.setEnabled(false);
			}
		}
	}

	final MCBindPhoneActivity activity;
}
