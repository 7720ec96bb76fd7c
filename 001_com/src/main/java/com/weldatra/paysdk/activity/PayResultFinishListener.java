/*
 * Click listener that dismisses the payment-result activity by calling its finish method when the
 * bound view is tapped.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PayResultFinishListener implements OnClickListener{
	final PTBPayResultActivity activity;
	
	PayResultFinishListener(PTBPayResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
