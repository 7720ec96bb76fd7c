package com.weldatra.paysdk.utils;

import java.security.SecureRandom;

public class DeviceInfo {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

	/**
	 * A random name for quick registration, used as account and password: a letter and nine
	 * letters or digits, so it passes ^[a-zA-Z0-9]{6,15}$.
	 */
	public static String generateAccount() {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		sb.append(CHARS.charAt(random.nextInt(26)));
		for (int i = 1; i < 10; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
