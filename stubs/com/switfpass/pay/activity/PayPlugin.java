package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for the SwiftPass pay SDK's PayPlugin (not served): unifiedAppPay does nothing, it never
 * pays.
 */
public class PayPlugin {

	public static void unifiedAppPay(Activity activity, RequestMsg msg) {
	}
}
