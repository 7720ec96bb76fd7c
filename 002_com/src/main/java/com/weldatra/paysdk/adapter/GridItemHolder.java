/*
 * Holds the views of one GridAdapter cell: a title, a subtitle, three layout sections, an icon,
 * and a bottom text with its own icon. It also keeps the adapter it was made for.
 */
package com.weldatra.paysdk.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class GridItemHolder {
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout topLayout;
    public LinearLayout middleLayout;
    public LinearLayout bottomLayout;
    public ImageView icon;
    public TextView bottomText;
    public ImageView bottomIcon;
    final GridAdapter adapter;

    public GridItemHolder(final GridAdapter adapter) {
        this.adapter = adapter;
    }
}
