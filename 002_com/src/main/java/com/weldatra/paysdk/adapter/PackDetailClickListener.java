/*
 * Reports a pack's description to the adapter's handler when the row's detail button is tapped;
 * the pack is fixed when getView binds the row.
 */
package com.weldatra.paysdk.adapter;

import android.view.View;

import com.weldatra.paysdk.model.GamePackInfo;

class PackDetailClickListener implements View.OnClickListener {
    final PackAdapter host;
    private final GamePackInfo item;

    PackDetailClickListener(final PackAdapter host, final GamePackInfo item) {
        this.host = host;

        this.item = item;
    }

    /**
     * Hands the description of the pack captured at construction to the host under message code
     * 81.
     */
    public void onClick(final View v) {
        host.sendMessage(81, item.getPackDesc());

    }
}
