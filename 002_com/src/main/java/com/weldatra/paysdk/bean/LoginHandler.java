/*
 * Handles the reply to an auto-login request. For what 1 it copies the LoginResult's account,
 * password, user id and phone into the shared UserSession and then reports success; for what 2 it
 * reports failure. Each constructor sets one of owner and helper and leaves the other null.
 */
package com.weldatra.paysdk.bean;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.model.LoginResult;

/**
 * Copies an auto-login reply into the shared UserSession and reports it to the LoginModel's
 * or the LoginHelper's callback.
 */
class LoginHandler extends Handler {
    final LoginModel owner;
    final LoginHelper helper;

    LoginHandler(LoginModel loginModel) {
        super();
        owner = loginModel;
        helper = null;
    }

    LoginHandler(LoginHelper helper) {
        this.helper = helper;
        owner = null;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                LoginResult result = (LoginResult) msg.obj;
                // UserSession is filled before any callback runs, so a callback can already read
                // the new token, which is the user id.
                UserSession.getInstance().userData.setAccount(result
                        .getUserName());
                UserSession.getInstance().userData.setPassword(result
                        .getPassword());
                UserSession.getInstance().userData.setUserId(result.getUserId());
                UserSession.getInstance().userData
                        .setPhone(result.getPhone());
                // helper takes precedence; a handler built from a LoginModel has helper null and
                // reports through that model's loginCallback.
                if (helper != null) {
                    if (helper.callback != null)
                        helper.callback.onLoginResult(true);
                } else if (owner.loginCallback != null) {
                    owner.loginCallback.onResult(true);
                }
                break;
            case 2:
                if (helper != null)
                    helper.callback.onLoginResult(false);
                else
                    owner.loginCallback.onResult(false);
                break;
            default:
                break;
        }
    }
}
