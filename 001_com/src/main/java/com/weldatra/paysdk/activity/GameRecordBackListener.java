/*
 * Click listener that ignores which view was clicked and finishes the record activity it holds.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GameRecordBackListener implements OnClickListener {
	
	final MCGameRecordActivity activity;

	GameRecordBackListener(MCGameRecordActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();

	}
}
