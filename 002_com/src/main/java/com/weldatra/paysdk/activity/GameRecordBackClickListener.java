/*
 * Click listener that finishes the given game record activity, closing that screen from whichever
 * view it is attached to.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GameRecordBackClickListener implements OnClickListener {
	final MCGameRecordActivity gameRecordActivity;

	GameRecordBackClickListener(MCGameRecordActivity activity) {
		this.gameRecordActivity = activity;
	}

	@Override
	public void onClick(View view) {
		this.gameRecordActivity.finish();
	}
}
