/*
 * Closes the dialog it is attached to when clicked; showHelp attaches it to the help dialog's
 * confirm button.
 */
package com.weldatra.paysdk.adapter;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	
	final HelpAdapter adapter;
	
	DismissClickListener(HelpAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	
}
