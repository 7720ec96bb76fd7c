/*
 * Main-thread handler for the personal-info screen. It clears any loading or tip dialog first,
 * then acts on the message code.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldatra.paysdk.model.UserInfo;

class PersonalInfoHandler extends Handler{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoHandler(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Dialogs are dismissed before the switch, so every message, unknown codes included,
		// closes them. Each field is set to null only after a successful dismiss; errors are just
		// logged.
		if (activity.loadingDialog != null) {
			try {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			if (activity.tipDialog != null) {
				activity.tipDialog.dismiss();
				activity.tipDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (msg.what) {
		// A UserInfo payload fills the screen; a null payload shows a re-login toast and closes
		// the activity.
		case 37:
			UserInfo user = (UserInfo) msg.obj;
			if (user != null)
				activity.applyUserInfo(user);
			else {
				Toast.makeText(activity.getApplicationContext(), "请重新登录", Toast.LENGTH_SHORT).show();
				activity.finish();
			}
			break;

		// The String payload is shown as a toast, then the screen closes.
		case 38:
			String errorText = (String) msg.obj;

			Toast.makeText(activity.getApplicationContext(), errorText, Toast.LENGTH_SHORT).show();

			activity.finish();
			break;

		case 39:
			activity.refreshNikeView();
			break;

		// Error toast that keeps the screen open. An empty or null payload falls back to a
		// network-error text.
		case 40:
			String errorMsg = (String) msg.obj;
			if (TextUtils.isEmpty(errorMsg)) {
				errorMsg = "网络异常";
			}
			Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
