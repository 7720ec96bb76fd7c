/*
 * Click listener that forwards every click, whatever view it came from, to the activity it was
 * built with as selectPayType(PAY_JBY).
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddPtbJbyListener implements OnClickListener{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbJbyListener(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	/**
	 * Selects option 2. The Zfb and Wx listeners select 0 and 1.
	 */
	@Override
	public void onClick(View v) {
		activity.selectPayType(MCAddPtbMoneyActivity.PAY_JBY);
		
	}
}
