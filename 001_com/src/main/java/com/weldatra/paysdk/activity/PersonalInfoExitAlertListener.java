/*
 * Shows a confirm dialog for exiting from the personal-info screen.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.dialog.DialogUtil;

class PersonalInfoExitAlertListener implements OnClickListener{
	final MCPersonalInfoActivity activity;
	
	PersonalInfoExitAlertListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		System.out.println("点击退出按钮");
		// The dialog is kept in activity.dialog because PersonalInfoExitListener later calls
		// cancel on that field; each click builds a new dialog and overwrites it.
		activity.dialog = DialogUtil.createAlertDialog(activity,
				"提示", "退出系统", activity.getApplicationContext(),
				"确定", "取消", activity.exitClickListener);
		activity.dialog.show();
		
	}
}
