package com.weldatra.paysdk.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class PacksKeyListener implements OnKeyListener{
	final MCPacksActivity activity;
	
	PacksKeyListener(MCPacksActivity activity){
		this.activity = activity;
	}

	/**
	 * Any key event closes the activity. Returning false lets the dialog handle the key too.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		activity.finish();
		return false;
	}
}
