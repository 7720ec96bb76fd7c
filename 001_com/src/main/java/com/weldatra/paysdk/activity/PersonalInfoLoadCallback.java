/*
 * Login-result callback for the personal-info screen. Success calls loadUserInfo; failure shows a
 * toast asking the user to log in and finishes the activity.
 */
package com.weldatra.paysdk.activity;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginResultCallback;

class PersonalInfoLoadCallback implements LoginResultCallback{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoLoadCallback(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success) {
		if(success){
			activity.loadUserInfo();
		}else{
			Toast.makeText(activity, "获取个人信息失败,请登录", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
