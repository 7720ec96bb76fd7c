package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Countdown text for the send button, applied only while the current step layout is shown. The
 * text "0" restores the button; any other text keeps it disabled.
 */
class ForgetPasswordCodeHandler extends Handler {
	ForgetPasswordCodeHandler(MCForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			String text = (String) msg.obj;
			if (activity.sendCodeButton != null
					&& activity.currentStepLayout.isShown()) {
				if (!text.equals("0")) {
					activity.sendCodeButton.setText(text);
					activity.sendCodeButton.setEnabled(false);
					activity.sendCodeButton
							.setBackgroundResource(activity
									.getDrawableResId("mc_login_reg_phone_num_disable"));
				} else {
					if (text.equals("0")) {
						activity.sendCodeButton.setText("点击发送");
						activity.sendCodeButton.setEnabled(true);
						activity.sendCodeButton.setBackgroundResource(activity
								.getDrawableResId("mc_login_reg_phone_num"));
					}

				}
			}
		}
	}

	final MCForgetPasswordActivity activity;
}
