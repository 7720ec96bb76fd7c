/*
 * Receives whether an auto-login started by LoginModel.login succeeded.
 */
package com.weldatra.paysdk.bean;

public interface LoginResultCallback {
    void onResult(boolean success);
}
