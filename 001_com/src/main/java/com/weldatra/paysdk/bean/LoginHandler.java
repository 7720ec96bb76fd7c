package com.weldatra.paysdk.bean;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.model.LoginResponse;

class LoginHandler extends Handler {
    final LoginHelper helper;

    LoginHandler(LoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                LoginResponse response = (LoginResponse) msg.obj;
                UserManager.getInstance().userInfo.setAccount(response.getAccount());
                UserManager.getInstance().userInfo.setPassword(response.getPassword());
                UserManager.getInstance().userInfo.setUid(response.getUid());
                if (helper.callback != null)
                    helper.callback.onLoginResult(true);
                break;
            case 2:
                helper.callback.onLoginResult(false);
                break;
            default:
                break;
        }
    }
}
