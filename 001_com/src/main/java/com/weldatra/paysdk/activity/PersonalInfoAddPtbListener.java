/*
 * Opens the recharge activity from the personal-info screen.
 */
package com.weldatra.paysdk.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PersonalInfoAddPtbListener implements OnClickListener{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoAddPtbListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		//个人中心打开充值页面
		Intent intent = new Intent(activity, MCAddPtbMoneyActivity.class);
		// Starting for a result with REQUEST_ADD_PTB means the result comes back to the
		// personal-info activity tagged with that code.
		activity.startActivityForResult(intent, activity.REQUEST_ADD_PTB);
	}
}
