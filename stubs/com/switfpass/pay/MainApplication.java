package com.switfpass.pay;

/**
 * Stand-in for the SwiftPass pay SDK's MainApplication (not served): only the constant the SDK
 * reads.
 */
public class MainApplication {

	public static final String WX_APP_TYPE = "pay.weixin.app";
}
