/*
 * Closes MCForgetPasswordActivity by calling finish whenever the bound view is clicked.
 */
package com.weldatra.paysdk.activity;

import android.view.View;

class ForgetPasswordCloseListener implements View.OnClickListener {
	ForgetPasswordCloseListener(MCForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MCForgetPasswordActivity activity;
}
