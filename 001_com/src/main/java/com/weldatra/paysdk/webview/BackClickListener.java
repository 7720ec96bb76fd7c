package com.weldatra.paysdk.webview;

import android.view.View;

/**
 * Back arrow handler that finishes the hosting payment activity.
 */
class BackClickListener implements View.OnClickListener{
	final MCPayWebView activity;

	BackClickListener(MCPayWebView act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
