/*
 * Calls the page's JavaScript submit function with the pay parameter, quoted by JSONObject.quote
 * so it lands as one string literal.
 */
package com.weldatra.paysdk.webview;

import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONObject;

class SubmitRunnable implements Runnable{
	final MCPayWebView activity;

	SubmitRunnable(MCPayWebView act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.webView.loadUrl("javascript:submit("+JSONObject.quote(activity.payParam)+")");
		MCLog.e("TEST", "-----------------");
	}
}
