/*
 * Opens the money-record activity from the personal-info screen with a plain startActivity, so no
 * result comes back to the caller.
 */
package com.weldatra.paysdk.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PersonalInfoMoneyRecordListener implements OnClickListener{
	 final MCPersonalInfoActivity activity;
	
	PersonalInfoMoneyRecordListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 跳转到充值记录页面
		Intent intent = new Intent(activity, MCMoneyRecordActivity.class);
		activity.startActivity(intent);
	}
}
