/*
 * Click listener that finishes the given packs activity, closing that screen from whichever view
 * it is attached to.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PacksBackClickListener implements OnClickListener {
	final MCPacksActivity packsActivity;

	PacksBackClickListener(MCPacksActivity activity) {
		this.packsActivity = activity;
	}

	@Override
	public void onClick(View v) {
		this.packsActivity.finish();
	}
}
