/*
 * Submit click listener that hands the click to the recharge activity's validateAccount method and
 * does no checks of its own.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddPtbSubmitListener implements OnClickListener{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbSubmitListener(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAccount();
	}
}
