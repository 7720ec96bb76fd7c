/*
 * Click listener that forwards every click, whatever view it came from, to the activity it was
 * built with as selectPayType(PAY_WX).
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddPtbWxListener implements OnClickListener{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbWxListener(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	/**
	 * Selects option 1. The Zfb and Jby listeners select 0 and 2.
	 */
	@Override
	public void onClick(View v) {
		activity.selectPayType(MCAddPtbMoneyActivity.PAY_WX);
		
	}
}
