/*
 * Runs the activity's account check and submission whenever the attached view is clicked.
 */
package com.weldatra.paysdk.activity;

import android.view.View;

class AddPtbSubmitClickListener implements View.OnClickListener {
    final MCAddPtbMoneyActivity activity;

    AddPtbSubmitClickListener(MCAddPtbMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.checkAccountAndSubmit();
    }
}
