/*
 * Reports a success flag and an exit flag.
 */
package com.weldatra.paysdk.callback;

public interface ResultCallback {
    public void onResult(boolean isSuccess, boolean isExit);
}
