/*
 * Hands the config's MCH key to the signing code, looked up through AppConfig on every call.
 */
package com.weldatra.paysdk.utils;

import com.weldatra.paysdk.config.AppConfig;

public class SignConfig {

	/** The MCH key of the config, which signs requests and checks signed replies. */
	public static String getSignKey() {
		return AppConfig.getInstance().getMchKey();
	}
}
