/*
 * Lets the WebView load every URL itself and dismisses the activity's tipDialog once a page
 * finishes loading.
 */
package com.weldatra.paysdk.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContactUsWebViewClient extends WebViewClient {
	ContactUsWebViewClient(MCCcontactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// 返回 false 代表不处理
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// tipDialog may be null here, so it is checked first.
		if (activity.tipDialog != null) {
			activity.tipDialog.dismiss();
		}
	}

	final MCCcontactUsActivity activity;
}
