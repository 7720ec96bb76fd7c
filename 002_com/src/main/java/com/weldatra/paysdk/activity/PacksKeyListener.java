/*
 * Dialog key listener that finishes the packs activity on any key event, press or release, and
 * returns false so the dialog still handles the key itself.
 */
package com.weldatra.paysdk.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class PacksKeyListener implements OnKeyListener {
	final MCPacksActivity packsActivity;

	PacksKeyListener(MCPacksActivity activity) {
		this.packsActivity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		this.packsActivity.finish();
		return false;
	}
}
