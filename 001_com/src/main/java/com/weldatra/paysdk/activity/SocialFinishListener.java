/*
 * Click listener that closes the social activity by calling finish on the instance passed to its
 * constructor.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SocialFinishListener implements OnClickListener{
	final MCSocialActivity activity;
	
	SocialFinishListener(MCSocialActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
