/*
 * Login-result callback for the money record activity: success asks it to load records; failure
 * shows a login-required toast and finishes the activity, closing the record screen.
 */
package com.weldatra.paysdk.activity;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginResultCallback;

class MoneyRecordCallback implements LoginResultCallback {
	final MCMoneyRecordActivity moneyRecordActivity;

	MoneyRecordCallback(MCMoneyRecordActivity activity) {
		this.moneyRecordActivity = activity;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			this.moneyRecordActivity.loadRecords();
			return;
		}
		Toast.makeText(this.moneyRecordActivity, "获取充值记录失败,请登录", Toast.LENGTH_SHORT).show();
		this.moneyRecordActivity.finish();
	}
}
