/*
 * Listener for a view action carrying an ActionTag, and for a four-string record result.
 */
package com.weldatra.paysdk.callback;

import android.view.View;

public interface MultiActionCallback {

    void onViewAction(View view, String action, ActionTag tag);

    void onRecordResult(String orderId, String signature, String qrCode, String url);
}
