package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent.UMAnalyticsConfig;

/**
 * Stand-in for Umeng game analytics' UMGameAgent (the old API the SDK calls is not served): only
 * the members the SDK calls, and they do nothing. Nothing is sent anywhere.
 */
public class UMGameAgent {

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void startWithConfigure(UMAnalyticsConfig config) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
