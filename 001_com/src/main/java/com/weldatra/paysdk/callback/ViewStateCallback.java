/*
 * Listener that receives a view together with a boolean state for it.
 */
package com.weldatra.paysdk.callback;

import android.view.View;

public interface ViewStateCallback {
    void onViewToggled(View view, boolean state);
}
