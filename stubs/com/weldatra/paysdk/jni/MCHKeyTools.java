package com.weldatra.paysdk.jni;

/**
 * Stand-in for the SDK's native key tool (a JNI library that is not part of the sources and is
 * not rebuilt). init() does nothing and secToNor returns its argument unchanged: it decodes
 * nothing.
 */
public class MCHKeyTools {

	private static MCHKeyTools instance;

	public static MCHKeyTools getInstance() {
		if (instance == null) {
			instance = new MCHKeyTools();
		}
		return instance;
	}

	public static void init() {
	}

	public String secToNor(String text) {
		return text;
	}
}
