/*
 * Click listener that closes the packs activity by calling finish on the instance passed to its
 * constructor.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PacksFinishListener implements OnClickListener{
	final MCPacksActivity activity;
	
	PacksFinishListener(MCPacksActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
