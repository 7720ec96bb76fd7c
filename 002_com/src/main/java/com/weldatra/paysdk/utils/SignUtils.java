/*
 * Turns request parameters into the signed, Base64-encoded JSON body the SDK sends, with sign as
 * the only entry point.
 */
package com.weldatra.paysdk.utils;

import android.util.Base64;

import com.weldatra.paysdk.http.Md5Utils;

import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds a request body: the parameters as a JSON object of strings (null as ""), plus md5_sign =
 * md5 of the values in ascending key order followed by the MCH key, sent as the Base64 (no line
 * breaks) of the UTF-8 JSON text.
 */
public class SignUtils {

	private static final String TAG = "SignUtils";

	/** The whole request body, or "" when it can't be made (then nothing is sent). */
	public static String sign(Map<String, ?> params) {
		try {
			// The TreeMap orders keys by String.compareTo, which fixes the order in which values
			// are joined for the hash.
			Map<String, String> sorted = new TreeMap<String, String>();
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				sorted.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
			}
			JSONObject json = new JSONObject();
			StringBuilder values = new StringBuilder();
			for (Map.Entry<String, String> entry : sorted.entrySet()) {
				json.put(entry.getKey(), entry.getValue());
				values.append(entry.getValue());
			}
			// md5_sign is put after the loop, so it is never part of the hashed text. Example:
			// {b=2, a=null} joins "" then "2", so "2" plus the key is hashed.
			json.put("md5_sign", Md5Utils.md5(values.toString() + SignConfig.getSignKey()));
			return Base64.encodeToString(json.toString().getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			MCLog.e(TAG, "sign failed: " + e);
			// Any failure ends here, including a null params map.
			return "";
		}
	}
}
