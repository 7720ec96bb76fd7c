/*
 * Login-result callback for the game record activity: on success it asks the activity to load
 * records; on failure it toasts a login-required notice and finishes the activity.
 */
package com.weldatra.paysdk.activity;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginResultCallback;

class GameRecordCallback implements LoginResultCallback {
	final MCGameRecordActivity gameRecordActivity;

	GameRecordCallback(MCGameRecordActivity activity) {
		this.gameRecordActivity = activity;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			this.gameRecordActivity.loadRecords();
			return;
		}
		Toast.makeText(this.gameRecordActivity, "获取充值记录失败,请登录", Toast.LENGTH_SHORT).show();
		this.gameRecordActivity.finish();
	}
}
