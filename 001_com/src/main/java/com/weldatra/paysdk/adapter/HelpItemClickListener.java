/*
 * Opens the adapter's help dialog for a fixed row position when clicked.
 */
package com.weldatra.paysdk.adapter;

import android.view.View;

class HelpItemClickListener implements View.OnClickListener {
	
	private final int position;
	
	final HelpAdapter adapter;
	
	
	HelpItemClickListener(HelpAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}


	@Override
	public void onClick(View v) {
		// Only positions 0 to 2 have help text in showHelp's arrays; clicks on other rows are
		// ignored.
		if(position < 0 || position > 2)
			return;
		adapter.showHelp(position);
	}

}
