/*
 * Groups a name, value and status text with an action button.
 */
package com.weldatra.paysdk.adapter;

import android.widget.Button;
import android.widget.TextView;

class DetailViewHolder {
    TextView nameText;
    TextView valueText;
    TextView statusText;
    Button actionButton;
}
