package com.weldatra.paysdk.bean;

import android.content.Context;
import android.os.Handler;

import com.weldatra.paysdk.http.request.LoginRequest;
import com.weldatra.paysdk.utils.PrefsUtil;

public class LoginHelper {
    private Context context;

    public LoginHelper(Context context) {
        this.context = context;
    }

    Handler handler = new LoginHandler(this);
    LoginCallback callback;

    public void login(LoginCallback callback) {
        this.callback = callback;
        LoginRequest request = new LoginRequest();
        request.setAccount(PrefsUtil.getString("account", context));
        request.setPassword(PrefsUtil.getString("password", context));
        request.execute(handler);
    }
}
