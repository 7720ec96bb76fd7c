/*
 * Receives whether a relogin started through LoginHelper succeeded.
 */
package com.weldatra.paysdk.bean;

public interface LoginCallback {
    void onLoginResult(boolean success);
}
