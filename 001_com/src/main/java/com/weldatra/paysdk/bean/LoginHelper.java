/*
 * Logs in again with the account and password saved in PreferenceStore. login stores the callback
 * and posts a LoginRequest whose reply goes to a LoginHandler built around this helper.
 */
package com.weldatra.paysdk.bean;

import android.content.Context;
import android.os.Handler;

import com.weldatra.paysdk.http.process.LoginRequest;
import com.weldatra.paysdk.utils.PreferenceStore;

public class LoginHelper {
    private Context context;

    public LoginHelper(Context context) {
        this.context = context;
    }

    /**
     * Built with this helper so the reply handler can reach the stored callback.
     */
    Handler handler = new LoginHandler(this);
    LoginCallback callback;

    /**
     * Each call overwrites callback, so one helper reports to only the latest caller.
     */
    public void login(LoginCallback callback) {
        this.callback = callback;
        LoginRequest request = new LoginRequest();
        request.setAccount(PreferenceStore.getString("account", context));
        request.setPassword(PreferenceStore.getString("password", context));
        request.post(handler);
    }
}
