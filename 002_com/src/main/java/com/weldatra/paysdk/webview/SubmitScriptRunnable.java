/*
 * Runs a javascript: URL in the activity's WebView that calls the page's submit function with the
 * escaped payment parameter.
 */
package com.weldatra.paysdk.webview;

import com.weldatra.paysdk.utils.MCLog;

class SubmitScriptRunnable implements Runnable {
	final MCPayWebView activity;

	SubmitScriptRunnable(MCPayWebView activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Escape the parameter so it stays inside the JavaScript string literal
		String param = activity.payParam == null ? null : activity.payParam
				.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("\n", "\\n")
				.replace("\r", "\\r");
		// For example, a parameter it's becomes submit('it\'s').
		String scriptStr = "javascript:submit('" + param + "')";

		activity.webView.loadUrl(scriptStr);
		MCLog.e("TEST", "-----------------");
	}
}
