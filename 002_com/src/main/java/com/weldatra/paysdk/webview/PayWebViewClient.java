/*
 * Keeps link navigation inside the payment WebView.
 */
package com.weldatra.paysdk.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PayWebViewClient extends WebViewClient {
	final MCPayWebView activity;

	public PayWebViewClient(MCPayWebView activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in the same view and returning true means the app handles the
		// navigation, rather than handing it to another app.
		view.loadUrl(url);
		return true;
	}
}
