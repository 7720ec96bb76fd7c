/*
 * Reads the platform's status bar height resource so callers can place things below the bar, as
 * GameScenario does for touches.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;

public class StatusBarUtils {

	/** The system status bar height in px, 0 if the system has no such dimen. */
	public static int getStatusBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}
}
