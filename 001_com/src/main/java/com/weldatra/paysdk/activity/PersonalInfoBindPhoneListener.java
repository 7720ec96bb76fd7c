/*
 * Opens the phone-binding activity from the personal-info screen.
 */
package com.weldatra.paysdk.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PersonalInfoBindPhoneListener implements OnClickListener{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoBindPhoneListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//跳转到绑定手机号码页面
		Intent intent = new Intent(activity,
				MCBindPhoneActivity.class);
		// The REQUEST_REFRESH_STATE code, not REQUEST_ADD_PTB, tags the result delivered back to
		// the personal-info activity when the binding screen closes.
		activity.startActivityForResult(intent, activity.REQUEST_REFRESH_STATE);
	}
}
