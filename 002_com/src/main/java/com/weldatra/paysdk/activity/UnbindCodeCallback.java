/*
 * Relays each countdown text to the activity's unbindCodeHandler as a what-0 message, so the
 * unbind button update runs on that handler's thread.
 */
package com.weldatra.paysdk.activity;

import android.os.Message;

import com.weldatra.paysdk.callback2.MessageListener;

class UnbindCodeCallback implements MessageListener {
	UnbindCodeCallback(MCBindPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(String countdownText) {
		Message message = new Message();
		message.what = 0;
		message.obj = countdownText;
		activity.unbindCodeHandler.sendMessage(message);
	}

	final MCBindPhoneActivity activity;
}
