/*
 * Click handler bound to one gift pack. On click it builds a pack-code request from that pack's id
 * and name and posts it with the adapter's handler.
 */
package com.weldatra.paysdk.adapter;

import android.view.View;

import com.weldatra.paysdk.http.request.PackCodeRequest;
import com.weldatra.paysdk.model.GamePackInfo;

class PackClickListener implements View.OnClickListener {

    private final GamePackInfo pack;
    final PackListAdapter adapter;

    PackClickListener(PackListAdapter adapter, GamePackInfo pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public void onClick(View v) {
        // A fresh request is built on each click, so repeated taps each post their own request.
        PackCodeRequest packRequest = new PackCodeRequest();
        packRequest.setPackId(pack.getId());
        packRequest.setPackName(pack.getPackName());
        packRequest.post(adapter.handler);
    }
}
