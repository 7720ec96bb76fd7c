package com.weldatra.paysdk.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PayWebViewClient extends WebViewClient {
	final MCPayWebView activity;

	public PayWebViewClient(MCPayWebView act) {
		activity = act;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every navigation stays in this same WebView. Returning true marks it as handled.
		view.loadUrl(url);
		return true;
	}
}
