/*
 * Login-state callback for the packs screen. Success triggers fetchPacks on the activity; failure
 * shows a toast asking the user to log in and finishes it.
 */
package com.weldatra.paysdk.activity;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginCallback;

class PacksLoadCallback implements LoginCallback{
	final MCPacksActivity activity;
	
	PacksLoadCallback(MCPacksActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoginResult(boolean success) {
		if(success){
			// 请求数据
			activity.fetchPacks();
		}else{
			Toast.makeText(activity, "获取礼包失败,请登录", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
