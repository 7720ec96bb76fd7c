/*
 * Asks the server for a pack's code when its receive button is tapped, posting a PackCodeRequest
 * with the id and name of the pack bound at construction.
 */
package com.weldatra.paysdk.adapter;

import android.view.View;

import com.weldatra.paysdk.http.request.PackCodeRequest;
import com.weldatra.paysdk.model.GamePackInfo;

class PackCodeClickListener implements View.OnClickListener {
    /**
     * Read only for its mHandler, the handler passed to the adapter's constructor.
     */
    final PackAdapter host;
    private final GamePackInfo item;

    PackCodeClickListener(final PackAdapter host, final GamePackInfo item) {
        this.host = host;

        this.item = item;
    }

    /**
     * Each click builds and posts a new request, and its result goes to the host's mHandler.
     */
    public void onClick(final View v) {
        PackCodeRequest model = new PackCodeRequest();
        model.setPackId(item.getId());
        model.setPackName(item.getPackName());
        model.post(host.mHandler);
    }
}
