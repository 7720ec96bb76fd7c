/*
 * Receives a pay status text, which PayChannelSelector reports to the merchant.
 */
package com.weldatra.paysdk.callback;

public interface PayResultCallback {
    void onStatusText(String status);
}
