/*
 * Handles the exit confirmation: it notifies the host's exit callback, opens the host's login
 * screen if one is set, and closes the exit dialog.
 */
package com.weldatra.paysdk.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.MCApiFactory;

class PersonalInfoExitListener implements OnClickListener{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoExitListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Only when an exit callback is registered: floating is stopped first, then the callback
		// gets a GPExitResult with the person-info result code.
		if (MCApiFactory.getMCApi()
				.getExitFromPersonInfo() != null) {
			MCApiFactory.getMCApi().stopFloating(activity);
			GPExitResult exitResult = new GPExitResult();
			exitResult.mResultCode = GPExitResult.GPSDKResultCodeOfPersonInfo;
			MCApiFactory.getMCApi()
					.getExitFromPersonInfo().onExitFinish(exitResult);
		}

		// 打开登录界面
		if (MCApiFactory.getMCApi()
				.getLoginClass() != null) {
			Class<?> clazz = MCApiFactory.getMCApi()
					.getLoginClass();
			Intent intent = new Intent(activity, clazz);
			activity.startActivity(intent);
		}

		// Needs activity.dialog to have been set by PersonalInfoExitAlertListener before this
		// click.
		activity.dialog.cancel();
		
	}
}
