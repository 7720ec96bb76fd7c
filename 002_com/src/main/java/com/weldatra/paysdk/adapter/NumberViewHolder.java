/*
 * Holds one number row's text and delete button, along with the NumberListAdapter that created it.
 */
package com.weldatra.paysdk.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

public class NumberViewHolder {
    public TextView numberText;
    public ImageButton deleteButton;
    final NumberListAdapter adapter;

    public NumberViewHolder(final NumberListAdapter adapter) {
        this.adapter = adapter;
    }
}
