package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddPtbAmountThreeListener implements OnClickListener{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbAmountThreeListener(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	/**
	 * Selects option 2. The One and Two listeners select 0 and 1.
	 */
	@Override
	public void onClick(View v) {
		activity.selectPayType(2);
		
	}
}
