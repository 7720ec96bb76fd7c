/*
 * Listener that receives two string results in a single call.
 */
package com.weldatra.paysdk.callback;

public interface StringPairCallback {
    void onResult(String first, String second);
}
