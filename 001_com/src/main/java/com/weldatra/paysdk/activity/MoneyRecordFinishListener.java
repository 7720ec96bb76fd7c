/*
 * Close click listener that finishes the money-record activity it holds; nothing else is cleaned
 * up here.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MoneyRecordFinishListener implements OnClickListener{
	final MCMoneyRecordActivity activity;
	
	MoneyRecordFinishListener(MCMoneyRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
