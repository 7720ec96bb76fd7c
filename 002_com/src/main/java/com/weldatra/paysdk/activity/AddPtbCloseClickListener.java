/*
 * Closes the top-up activity whenever the view this listener is attached to is clicked.
 */
package com.weldatra.paysdk.activity;

import android.view.View;

class AddPtbCloseClickListener implements View.OnClickListener {
    final MCAddPtbMoneyActivity activity;

    AddPtbCloseClickListener(MCAddPtbMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
