package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (not served): only the members the SDK calls. It never
 * pays: pay answers at once with result status 6001, the user cancelled.
 */
public class PayTask {

	/**
	 * The activity is ignored here, while Alipay's PayTask uses it to show its pay screens.
	 */
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
