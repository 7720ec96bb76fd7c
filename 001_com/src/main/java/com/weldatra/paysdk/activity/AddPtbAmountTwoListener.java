package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddPtbAmountTwoListener implements OnClickListener{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbAmountTwoListener(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	/**
	 * Selects option 1. The One and Three listeners select 0 and 2.
	 */
	@Override
	public void onClick(View v) {
		activity.selectPayType(1);
		
	}
}
