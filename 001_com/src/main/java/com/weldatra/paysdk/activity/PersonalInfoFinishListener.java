/*
 * Click listener that closes the personal-info activity by calling finish, without setting a
 * result first.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PersonalInfoFinishListener implements OnClickListener{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoFinishListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
