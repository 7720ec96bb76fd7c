package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows countdown text on sendCodeButtonAlt. The text "0" restores the clickable button; any other
 * text is shown while it stays disabled.
 */
class UnbindSendCodeHandler extends Handler {
	UnbindSendCodeHandler(MCBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.sendCodeButtonAlt != null) {
			String countdownText = (String) msg.obj;
			if ("0".equals(countdownText)) {
				activity.sendCodeButtonAlt.setText("获取验证码");
				activity.sendCodeButtonAlt.setEnabled(true);
				activity.sendCodeButtonAlt.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num"));
			} else {
				activity.sendCodeButtonAlt.setText(countdownText);
				activity.sendCodeButtonAlt.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num_disable"));
				activity.sendCodeButtonAlt.setEnabled(false);
			}
		}
	}

	final MCBindPhoneActivity activity;
}
