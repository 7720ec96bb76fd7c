/*
 * Manages a bundled plugin APK. copyFromAssets writes it under the app's external files directory
 * and records the path in apkPath, and installApk and deleteApkAsync both read that path.
 * copyFromAssets must therefore run first in the process. isAppInstalled checks for a package by
 * name.
 */
package com.weldatra.paysdk.bean.wx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PluginInstaller {
	
	public static boolean copyFromAssets(Context mContext, String assetsApkPath) {
		MCLog.e("Utils==", "安装路径：" + assetsApkPath);
		boolean success = false;
		// 安装包放在本应用自己的目录下，而不是外部存储的公共根目录，其他应用无法在安装前替换它
		apkPath = new File(mContext.getExternalFilesDir(null), "pay20161026.apk").getAbsolutePath();
		try {
			InputStream open = mContext.getAssets().open(assetsApkPath);
			File file = new File(apkPath);
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int i = 0;
			// Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
			while ((i = open.read(buffer)) > 0) {
				fos.write(buffer, 0, i);
			}
			fos.close();
			open.close();

			// success becomes true only after both streams are closed. Any IOException leaves it
			// false, and a missing asset also shows a toast.
			success = true;
		} catch (FileNotFoundException e) {
			ToastUtils.show(mContext, "assets路径下少文件");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}
	
	
	static String apkPath;

	/**
	 * 安装apk
	 * @param context 上下文
	 */
	public static void installApk(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.parse("file://" + apkPath);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 删除安装微信插件的，安装包
	 */
	public static void deleteApkAsync() {
		File file = new File(apkPath);
		new Thread(new DeleteApkTask(file)).start();
	}
	/**
	 * 递归删除目录或文件
	 * @param file
	 */
	public static void deleteRecursive(File file){
		if(file.exists()){
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				// Children are deleted first because File.delete removes only empty directories.
				File files [] = file.listFiles();
				for (int i=0;i<files.length;i++) {
					deleteRecursive(files[i]);
				}
			}
			file.delete();
			MCLog.i("Utils==", "删除支付控件安装包成功");
		}else{
			MCLog.i("Utils==", "SDK异常信息：删除支付控件安装包失败");
		}
	}
	/**
	 * 检测应用是否已经安装
	 * @param packageName 应用包名
	 * @param context
	 * @return
	 */

	public static boolean isAppInstalled(String packageName, Context context) {
		if (null == packageName || "".equals(packageName)) {
			return false;
		}
		try {
			// GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
			// data. NameNotFoundException means the package is unknown.
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
