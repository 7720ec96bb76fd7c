/*
 * Drives a plugin reinstall cycle from package broadcasts. When the plugin package
 * "app.webchat.payment.agree" is removed after WxPayHandler set uninstallStarted, it copies the
 * bundled APK from assets and opens the system installer. When a package install arrives while
 * installPending is set, it clears that flag and, if the package is the plugin, deletes the copied
 * APK in the background.
 */
package com.weldatra.paysdk.bean.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldatra.paysdk.bean.pay.WxPayHandler;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;

public class AppInstallReceiver extends BroadcastReceiver {

	String TAG ="AppInstallReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		context.getPackageManager();

		// installPending is cleared by the next install of any package, not only the plugin's.
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			String packageName = intent.getData().getSchemeSpecificPart();
			MCLog.e(TAG, packageName + "安装");
			if (WxPayHandler.installPending) {
				WxPayHandler.installPending = false;
				if ("app.webchat.payment.agree".equals(packageName)) {
					MCLog.e(TAG, "调起微信支付");
					try {
						ToastUtils.show(context, "安装成功！");
					} catch (Exception e) {
						System.out.println("异常:"+e);
					}
					//删除安装包
					PluginInstaller.deleteApkAsync();
				}
			}
		}

		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			String packageName = intent.getData().getSchemeSpecificPart();
			MCLog.e(TAG, packageName + "卸载");
			// Both the package name and the flag must match. The flag is reset before copying, so
			// a repeated removal broadcast does not start a second install.
			if ("app.webchat.payment.agree".equals(packageName)&&WxPayHandler.uninstallStarted) {
				WxPayHandler.uninstallStarted = false;
				boolean success=PluginInstaller.copyFromAssets(context, "pay20161026");
				MCLog.e(TAG, "REMOVED="+success);
				if (success) {
					PluginInstaller.installApk(context);
					MCLog.e(TAG, "REMOVED=安装插件");
				}
			}
		}

		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
			intent.getData().getSchemeSpecificPart();
		}
	}
}
