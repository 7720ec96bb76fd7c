package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AddPtbAmountOneListener implements OnClickListener{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbAmountOneListener(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	/**
	 * Selects option 0. The Two and Three listeners select 1 and 2.
	 */
	@Override
	public void onClick(View v) {
		activity.selectPayType(0);
		
	}
}
