package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows countdown text on unbindSendCodeButton. The text "0" restores the clickable button; any other
 * text is shown while it stays disabled.
 */
class UnbindSendCodeHandler extends Handler {
	UnbindSendCodeHandler(MCBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.unbindSendCodeButton != null) {
			String countdownText = (String) msg.obj;
			if ("0".equals(countdownText)) {
				activity.unbindSendCodeButton.setText("获取验证码");
				activity.unbindSendCodeButton.setEnabled(true);
				activity.unbindSendCodeButton.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num"));
			} else {
				activity.unbindSendCodeButton.setText(countdownText);
				activity.unbindSendCodeButton.setBackgroundResource(activity.getDrawableResId("mc_login_reg_phone_num_disable"));
				activity.unbindSendCodeButton.setEnabled(false);
			}
		}
	}

	final MCBindPhoneActivity activity;
}
