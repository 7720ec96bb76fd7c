package com.weldatra.paysdk.miui;

import android.content.DialogInterface;

class PermissionClickListener implements DialogInterface.OnClickListener {
	final FloatPermissionDialog dialog;

	PermissionClickListener(FloatPermissionDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 接受开启权限
	 */
	public void onClick(DialogInterface dialogInterface, int which) {
		// Passes the context the dialog was built with to the callback. Which button was pressed
		// is ignored.
		dialog.permissionHelper.requestPermission(dialog.context);
	}
}
