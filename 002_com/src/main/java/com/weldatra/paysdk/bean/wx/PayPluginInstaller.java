/*
 * Gates the install on the copy result: installApk runs only when copyFromAssets reports true, so
 * a failed copy never reaches the system installer.
 */
package com.weldatra.paysdk.bean.wx;

import android.content.Context;

/**
 * Installs the WeChat pay plugin when it is missing: copies the plugin package from the assets
 * (pay20161026) and hands it to the system installer, which asks the user. A missing asset only
 * shows PluginInstaller's toast.
 */
public class PayPluginInstaller {

	public void showInstallPrompt(Context context) {
		if (PluginInstaller.copyFromAssets(context, "pay20161026")) {
			PluginInstaller.installApk(context);
		}
	}
}
