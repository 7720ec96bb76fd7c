/*
 * Maps a resource type and name to the int id that Android's Resources.getIdentifier returns.
 * Every public method ends in getResourceId: the three-argument ones pass the caller's type
 * through, and the two-argument ones fix it to id, layout, drawable or string. So several names
 * give the same answer; for example, getViewId, getId and getIdResource all search type id.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Looks up the SDK's resources by type and name. Every lookup uses {@link #packageName} when the
 * game has set it (MCApiFactory.initPackName), else the context's package, and gives 0 for a
 * missing resource.
 */
public class ResourceUtils {

	/**
	 * Shared by every caller and read again on each lookup, so once set it changes the package
	 * that all later lookups search. Both null and empty fall back to the context's package.
	 */
	public static String packageName;

	public static int getResourceId(Context context, String type, String name) {
		String pkg = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
		// Worked case: with packageName unset, getLayoutId(ctx, "main") searches the app's own
		// package for the layout named main.
		return context.getResources().getIdentifier(name, type, pkg);
	}

	public static int getResId(Context context, String type, String name) {
		return getResourceId(context, type, name);
	}

	public static int getIdByName(Context context, String type, String name) {
		return getResourceId(context, type, name);
	}

	public static int getIdentifier(Context context, String type, String name) {
		return getResourceId(context, type, name);
	}

	public static int getResId(Context context, String name) {
		return getResourceId(context, "id", name);
	}

	public static int getViewId(Context context, String name) {
		return getResourceId(context, "id", name);
	}

	public static int getId(Context context, String name) {
		return getResourceId(context, "id", name);
	}

	public static int getIdByName(Context context, String name) {
		return getResourceId(context, "id", name);
	}

	public static int getIdResId(Context context, String name) {
		return getResourceId(context, "id", name);
	}

	public static int getIdResource(Context context, String name) {
		return getResourceId(context, "id", name);
	}

	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, "layout", name);
	}

	public static int getLayout(Context context, String name) {
		return getResourceId(context, "layout", name);
	}

	public static int getLayoutResId(Context context, String name) {
		return getResourceId(context, "layout", name);
	}

	public static int getDrawableId(Context context, String name) {
		return getResourceId(context, "drawable", name);
	}

	/** Returns the drawable's resource id, not a Drawable. */
	public static int getDrawable(Context context, String name) {
		return getResourceId(context, "drawable", name);
	}

	public static int getStringId(Context context, String name) {
		return getResourceId(context, "string", name);
	}
}
