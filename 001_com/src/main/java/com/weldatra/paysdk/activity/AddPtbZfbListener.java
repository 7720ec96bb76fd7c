/*
 * Click listener that forwards every click, whatever view it came from, to the activity it was
 * built with as selectPayType(PAY_ZFB).
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddPtbZfbListener implements OnClickListener{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbZfbListener(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	/**
	 * Selects option 0. The Wx and Jby listeners select 1 and 2.
	 */
	@Override
	public void onClick(View v) {
		activity.selectPayType(MCAddPtbMoneyActivity.PAY_ZFB);
		
	}
}
