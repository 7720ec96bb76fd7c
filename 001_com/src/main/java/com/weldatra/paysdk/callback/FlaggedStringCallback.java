/*
 * Listener that receives two strings plus a boolean flag in one call.
 */
package com.weldatra.paysdk.callback;

public interface FlaggedStringCallback {
    void onResultWithFlag(String first, String second, boolean flag);
}
