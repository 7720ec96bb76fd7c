package com.weldatra.paysdk.utils;

import android.text.TextUtils;

public class NumberUtils {

	/**
	 * The amount in the text, or 0 for null, empty or bad text. A decimal comma is read as a
	 * point, because amounts are formatted with String.format in the default locale.
	 */
	public static float parseAmount(String text) {
		if (TextUtils.isEmpty(text)) {
			return 0f;
		}
		try {
			return Float.parseFloat(text.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0f;
		}
	}

	public static float toFloat(String text) {
		return parseAmount(text);
	}
}
