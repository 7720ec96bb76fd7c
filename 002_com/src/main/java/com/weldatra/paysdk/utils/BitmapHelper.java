package com.weldatra.paysdk.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * One shared xUtils BitmapUtils, which loads the gift pack icons.
 */
public class BitmapHelper {

	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
		}
		return bitmapUtils;
	}
}
