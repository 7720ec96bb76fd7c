package com.weldatra.paysdk.miui;

import android.app.AlertDialog;
import android.content.Context;

import com.weldatra.open.PermissionCallback;

/**
 * Asks the user to turn on the floating window permission. Only a positive button is set.
 */
public class FloatPermissionDialog {

	public Context context;
	PermissionCallback permissionHelper;
	
	public FloatPermissionDialog(Context context, PermissionCallback permissionHelper) {
		this.context = context;
		this.permissionHelper = permissionHelper;
	}
	
	/**
	 * 显示弹出框
	 */
	public void showPermissionDialog(){
		new AlertDialog.Builder(context)
				.setTitle("悬浮窗权限")
				.setMessage("您需要开启悬浮窗权限才可以享受更多服务！")
				.setPositiveButton("去开启", new PermissionClickListener(this))
				.show();
	}
}
