/*
 * Plain holder: the four view fields start null and are set after construction; only the owning
 * adapter is fixed by the constructor.
 */
package com.weldatra.paysdk.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one help row (layout list), kept in the row's tag by HelpAdapter.
 */
class HelpViewHolder {
	ImageView icon;
	TextView title;
	TextView info;
	Button button;
	final HelpAdapter adapter;

	HelpViewHolder(HelpAdapter adapter) {
		this.adapter = adapter;
	}
}
