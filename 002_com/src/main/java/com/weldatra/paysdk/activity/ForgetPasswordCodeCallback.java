package com.weldatra.paysdk.activity;

import android.os.Message;

import com.weldatra.paysdk.callback2.MessageListener;

/**
 * Forwards each countdown text to the activity's countdownHandler as what 0, so the update runs on that handler's
 * thread.
 */
class ForgetPasswordCodeCallback implements MessageListener {
	ForgetPasswordCodeCallback(MCForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(String countdownText) {
		Message message = new Message();
		message.what = 0;
		message.obj = countdownText;
		activity.countdownHandler.sendMessage(message);
	}

	final MCForgetPasswordActivity activity;
}
