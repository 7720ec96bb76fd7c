/*
 * Closes the payment screen when its back control is clicked, by finishing the activity it holds.
 */
package com.weldatra.paysdk.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final MCPayWebView activity;

	BackClickListener(MCPayWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
