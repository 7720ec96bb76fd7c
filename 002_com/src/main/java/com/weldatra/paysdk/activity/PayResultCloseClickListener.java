/*
 * Finishes the payment result activity whenever the view this listener is attached to is clicked.
 */
package com.weldatra.paysdk.activity;

import android.view.View;

class PayResultCloseClickListener implements View.OnClickListener {
    final PTBPayResultActivity activity;

    PayResultCloseClickListener(PTBPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
