/*
 * Receives a verification status together with the order id.
 */
package com.weldatra.paysdk.callback;

public interface PayStatusCallback {
    void onVerifyResult(String status, String orderId);
}
