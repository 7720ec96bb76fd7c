/*
 * Keeps MCCommunicateActivity but passes each message only to the base Handler, so it takes no
 * action of its own.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

class CommunicateBackupHandler extends Handler {
	CommunicateBackupHandler(MCCommunicateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

	final MCCommunicateActivity activity;
}
