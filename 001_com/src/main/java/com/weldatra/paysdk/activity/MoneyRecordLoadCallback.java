/*
 * Login-state callback for the money-record screen. On success it asks the activity to load
 * records; otherwise it shows a please-log-in toast and closes the activity.
 */
package com.weldatra.paysdk.activity;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginCallback;

class MoneyRecordLoadCallback implements LoginCallback{
	final MCMoneyRecordActivity activity;
	
	MoneyRecordLoadCallback(MCMoneyRecordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLoginResult(boolean success) {
		if(success){
			// 请求数据
			activity.loadRecords();
		}else{
			Toast.makeText(activity, "获取充值记录失败,请登录", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
