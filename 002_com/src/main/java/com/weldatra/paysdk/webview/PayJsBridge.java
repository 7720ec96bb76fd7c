/*
 * Object exposed to page JavaScript under the name zfbPay; it holds the activity and a context.
 */
package com.weldatra.paysdk.webview;

import android.content.Context;

public class PayJsBridge {
	final MCPayWebView activity;
	Context context;

	public PayJsBridge(MCPayWebView activity, Context mContext) {
		this.activity = activity;
		this.context = mContext;
	}
}
