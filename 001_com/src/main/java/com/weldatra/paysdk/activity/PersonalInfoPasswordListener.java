/*
 * Opens the change-password activity from the personal-info screen.
 */
package com.weldatra.paysdk.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.bean.UserSession;

class PersonalInfoPasswordListener implements OnClickListener{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoPasswordListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The shared session is marked logged out before the new screen starts, so any later
		// reader of UserSession sees that state.
		UserSession.getInstance().setLoggedIn(false);
		Intent intent = new Intent(activity, MCChangePasswordActivity.class);
		activity.startActivity(intent);
	}
}
