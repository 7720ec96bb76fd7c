/*
 * Click listener that closes the recharge activity it was built with by calling finish on it.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddPtbFinishListener implements OnClickListener{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbFinishListener(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();	
	}
}
