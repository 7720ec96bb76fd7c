/*
 * Back-button handler that pops the receive-packs fragment's fragment manager back stack,
 * reversing its last recorded transaction.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;

class ReceivePacksBackListener implements View.OnClickListener {

    final ReceivePacksDialogFragment fragment;

    ReceivePacksBackListener(ReceivePacksDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fragmentManager.popBackStack();
    }
}
