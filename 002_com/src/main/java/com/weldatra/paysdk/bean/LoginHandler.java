package com.weldatra.paysdk.bean;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.model.LoginResult;

/**
 * Copies an auto-login reply into the shared UserSession and reports it to the LoginModel's
 * callback.
 */
class LoginHandler extends Handler {
    final LoginModel owner;

    LoginHandler(LoginModel loginModel) {
        super();
        owner = loginModel;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A what of 1 is success, with a LoginResult in obj. A what of 2 is failure. Other values
        // are ignored.
        switch (msg.what) {
            case 1:
                LoginResult result;
                result = (LoginResult) msg.obj;
                UserSession.getInstance().userData.setAccount(result
                        .getUserName());
                UserSession.getInstance().userData.setPassword(result
                        .getPassword());
                UserSession.getInstance().userData.setUserId(result.getUserId());
                UserSession.getInstance().userData
                        .setPhoneNumber(result.getPhone());
                if (owner.loginCallback != null) {
                    owner.loginCallback.onResult(true);
                }
                break;
            case 2:
                owner.loginCallback.onResult(false);
                break;
        }
    }
}
