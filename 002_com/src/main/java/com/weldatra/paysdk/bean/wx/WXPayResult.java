/*
 * Receives the WeChat payment outcome through intent extras and passes the result string to
 * MCApiFactory's API. Then, depending on the "ext" extra, it brings back either the platform-coin
 * top-up screen or the named game activity before finishing. Return targets are limited to this
 * app's own package and a few known activities.
 */
package com.weldatra.paysdk.bean.wx;

import android.app.base.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.activity.MCAddPtbMoneyActivity;
import com.weldatra.paysdk.jni.MCHKeyTools;
import com.weldatra.paysdk.utils.MCLog;

public class WXPayResult extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.out.println("wxPayResult");
		MCHKeyTools.getInstance().secToNor("FQsSAAQX");
		MCHKeyTools.getInstance().secToNor("ExwAEQYM");
		// getExtras returns null when the intent has no extras, so this activity must be started
		// with them.
		Bundle extras = getIntent().getExtras();
		
		String result=extras.getString("result");
		String pckName=extras.getString("pckName");
		String localName=extras.getString("localName");
		String extra=extras.getString("ext");
	
		MCApiFactory.getMCApi().wxResult(result);
		
		// "0" returns to MCAddPtbMoneyActivity and "1" returns to the activity named by localName.
		// Any other value, including null, only finishes.
		if ("0".equals(extra)) {
			//返回平台币充值页面
	    	launchComponent(pckName, MCAddPtbMoneyActivity.class.getName());
			
	    }else if ("1".equals(extra)) {
	    	//返回游戏页面
	    	launchComponent(pckName, localName);
	    }
	    // finish runs on every path, so this activity never stays on screen after reporting.
	    finish();
	}



	/**
	 * 返回CP的游戏的android入口activity
	 * @param packageName
	 * @param activityName
	 */
	private void launchComponent(String packageName, String activityName) {
		MCLog.e(TAG, "pckName=="+packageName+
				"\nlocalName=="+activityName);
	
		Intent intent =new Intent();
		// A name without a dot is treated as relative to the package. For example, "MainActivity"
		// in package "com.game" becomes "com.game.MainActivity".
		if (!activityName.contains(".")) {
			activityName = packageName+"."+activityName;
		}
		if (!isReturnTarget(packageName, activityName)) {
			MCLog.e(TAG, "返回游戏跳转失败：");
			return;
		}
		try {
			intent.setComponent(new ComponentName(packageName, activityName));
			// REORDER_TO_FRONT brings an existing instance of the activity forward instead of
			// stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			
			MCLog.e(TAG, "当前activity类名=："+activityName+"\nFLAG_ACTIVITY_REORDER_TO_FRONT");
		} catch (Exception e) {
			MCLog.e(TAG, "返回游戏跳转失败：");
			e.printStackTrace();
		}
	}
	
	private boolean isReturnTarget(String packageName, String className) {
		// The package must be this app's own. Within it, the accepted classes are the top-up
		// activity, PayParams.localName (bare or with the package prefix), or the launcher
		// activity. Any other class is refused.
		if (packageName == null || !getPackageName().equals(packageName)) {
			return false;
		}
		if (MCAddPtbMoneyActivity.class.getName().equals(className)) {
			return true;
		}
		String expected = PayParams.localName;
		if (expected != null && (className.equals(expected) || className.equals(packageName + "." + expected))) {
			return true;
		}
		Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
		return launch != null && launch.getComponent() != null
				&& className.equals(launch.getComponent().getClassName());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
