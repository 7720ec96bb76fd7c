package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' MobclickAgent (the old API the SDK calls is not served): only the
 * members the SDK calls, and they do nothing. Nothing is sent anywhere.
 */
public class MobclickAgent {

	public static void enableEncrypt(boolean enable) {
	}

	public enum EScenarioType {
		E_UM_GAME
	}

	public static class UMAnalyticsConfig {

		public UMAnalyticsConfig(Context context, String appKey, String channelId, EScenarioType type) {
		}
	}
}
