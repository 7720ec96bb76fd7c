/*
 * Closes MCCcontactUsActivity by calling finish whenever the bound view is clicked.
 */
package com.weldatra.paysdk.activity;

import android.view.View;

class ContactUsCloseListener implements View.OnClickListener {
	ContactUsCloseListener(MCCcontactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	final MCCcontactUsActivity activity;
}
