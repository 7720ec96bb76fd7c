/*
 * Login callback for the record screen: on success it loads the records, and on failure it shows a
 * short toast asking the user to log in, then finishes the activity.
 */
package com.weldatra.paysdk.activity;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginCallback;

class GameRecordLoginCallback implements LoginCallback {
	
	final MCGameRecordActivity activity;

	GameRecordLoginCallback(MCGameRecordActivity activity) {
		this.activity = activity;
	}

	public void onLoginResult(boolean success) {
		if (success) {
			activity.loadRecords();
		} else {
			Toast.makeText(activity, "获取充值记录失败,请登录", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
