package com.weldatra.paysdk.utils;

import android.util.Base64;

public class Base64Util {

	public static byte[] decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}
