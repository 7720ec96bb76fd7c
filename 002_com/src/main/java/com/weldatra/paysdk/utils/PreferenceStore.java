package com.weldatra.paysdk.utils;

import android.content.Context;

/**
 * The saved login (keys account, password, savepwd) in one SharedPreferences file.
 */
public class PreferenceStore {

	private static final String NAME = "mch_sdk_user";

	/** "" for a key never saved. */
	public static String getString(String key, Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	/** A null value removes the key. */
	public static void save(String key, String value, Context context) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static void putString(String key, String value, Context context) {
		save(key, value, context);
	}
}
