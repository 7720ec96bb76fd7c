/*
 * Click listener that finishes the given money record activity, closing that screen from whichever
 * view it is attached to.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MoneyRecordBackClickListener implements OnClickListener {
	final MCMoneyRecordActivity moneyRecordActivity;

	MoneyRecordBackClickListener(MCMoneyRecordActivity activity) {
		this.moneyRecordActivity = activity;
	}

	@Override
	public void onClick(View view) {
		this.moneyRecordActivity.finish();
	}
}
