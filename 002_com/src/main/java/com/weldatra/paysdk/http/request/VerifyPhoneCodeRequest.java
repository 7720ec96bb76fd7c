/*
 * Requests a phone verification code by POST and relays the result to a caller's Handler. post
 * turns off caching for the call and passes this request to VerifyPhoneCodeCallback. That callback
 * reads the httpUtils field for its cookie store and answers through sendMessage. Bad input is
 * answered directly with 50.
 */
package com.weldatra.paysdk.http.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.weldatra.paysdk.utils.MCLog;

public class VerifyPhoneCodeRequest {
    HttpUtils httpUtils;
    Handler mHandler;

    public VerifyPhoneCodeRequest(Handler mHandler) {
        this.httpUtils = new HttpUtils();
        if (mHandler != null) {
            this.mHandler = mHandler;
        }
    }

    public void post(String url, RequestParams params) {
        if (TextUtils.isEmpty(url) || params == null) {
            MCLog.e("VerifyPhoneCodeRequest", "fun#post url is null add params is null");
            sendMessage(50, "参数错误");
            return;
        }
        MCLog.e("VerifyPhoneCodeRequest", "fun#post url = " + url);
        // An expiry of 0 keeps this request's reply from being served from the HttpUtils cache.
        this.httpUtils.configCurrentHttpCacheExpiry(0);
        this.httpUtils.send(HttpMethod.POST, url, params, new VerifyPhoneCodeCallback(this));
    }

    void sendMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        // the Bundle form the forget-password activity reads: code 0 = success
        Bundle data = new Bundle();
        data.putInt("code", what == 49 ? 0 : 1);
        // The String cast holds because every non-49 caller passes a String; 49 carries a
        // VerifyCode and gets an empty message instead.
        data.putString("message", what == 49 ? "" : (String) obj);
        msg.setData(data);
        if (this.mHandler != null) {
            this.mHandler.sendMessage(msg);
        }
    }
}
