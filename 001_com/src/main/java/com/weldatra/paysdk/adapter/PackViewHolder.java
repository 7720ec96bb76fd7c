/*
 * All five fields start null; a field left unset stays null for every row that reuses this holder.
 */
package com.weldatra.paysdk.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one pack row (item_mch_packs). The adapter fills the fields after inflating
 * the row.
 */
class PackViewHolder {
    ImageView imageView;
    TextView nameView;
    TextView effectiveView;
    TextView descView;
    Button receiveButton;
}
