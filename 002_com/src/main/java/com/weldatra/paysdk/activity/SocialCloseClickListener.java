/*
 * Finishes the social activity whenever the view this listener is attached to is clicked.
 */
package com.weldatra.paysdk.activity;

import android.view.View;

class SocialCloseClickListener implements View.OnClickListener {
    final MCSocialActivity activity;

    SocialCloseClickListener(MCSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
