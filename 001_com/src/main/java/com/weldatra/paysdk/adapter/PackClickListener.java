package com.weldatra.paysdk.adapter;

import android.view.View;

import com.weldatra.paysdk.http.process.ReceivePackProcess;
import com.weldatra.paysdk.model.PackInfo;

class PackClickListener implements View.OnClickListener {

    private final PackInfo pack;
    final PackListAdapter adapter;

    PackClickListener(PackListAdapter adapter, PackInfo pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public void onClick(View v) {
        // Each click sends a fresh request, so repeated taps send repeated requests. The result
        // goes to the adapter's handler.
        ReceivePackProcess packHttp = new ReceivePackProcess();
        packHttp.setPackId(pack.getId());
        packHttp.setPackName(pack.getName());
        packHttp.post(adapter.handler);
    }
}
