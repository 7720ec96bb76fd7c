package com.weldatra.paysdk.bean;

import android.content.Context;
import android.os.Handler;

import com.weldatra.paysdk.http.process.AutoLoginRequest;
import com.weldatra.paysdk.utils.PreferenceStore;

/**
 * Auto-login with the account and password saved in preferences. The reply arrives on mHandler.
 */
public class LoginModel {
    LoginResultCallback loginCallback;
    private Context context;

    /**
     * Bound to the constructing thread's Looper, so the login reply is handled on that thread.
     */
    Handler mHandler = new LoginHandler(this);

    public LoginModel(Context activity) {
        context = activity;
    }

    public void login(LoginResultCallback callback) {
        loginCallback = callback;
        AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
        autoLoginRequest.setAccount(PreferenceStore.getString("account", context));
        autoLoginRequest.setPassword(PreferenceStore.getString("password", context));
        autoLoginRequest.post(mHandler);
    }
}
