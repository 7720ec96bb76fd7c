/*
 * Holds the image, title, info text and button of one InfoListAdapter row. getView fills the first
 * three from the row's Map.
 */
package com.weldatra.paysdk.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class InfoViewHolder {
    public ImageView image;
    public TextView titleText;
    public TextView infoText;
    public Button button;
    final InfoListAdapter adapter;

    public InfoViewHolder(final InfoListAdapter adapter) {
        this.adapter = adapter;
    }
}
