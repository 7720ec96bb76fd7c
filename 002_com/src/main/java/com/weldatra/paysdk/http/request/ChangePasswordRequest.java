/*
 * Sends a change-password POST and delivers the outcome to a caller's Handler. post checks its
 * input and hands the send to HttpUtils with a ChangePasswordCallback bound to this request. The
 * callback, or post itself on bad input, then calls sendMessage, the single place where the
 * Message is built.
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

public class ChangePasswordRequest {
    HttpUtils httpUtils;
    Handler mHandler;

    public ChangePasswordRequest(Handler mHandler) {
        this.httpUtils = new HttpUtils();
        // With a null handler, mHandler stays null and sendMessage silently drops every result.
        if (mHandler != null) {
            this.mHandler = mHandler;
        }
    }

    public void post(String url, RequestParams params) {
        if (TextUtils.isEmpty(url) || params == null) {
            MCLog.e("ChangePasswordRequest", "fun#post url is null add params is null");
            sendMessage(33, "参数异常");
            return;
        }
        MCLog.e("ChangePasswordRequest", "fun#post url = " + url);
        this.httpUtils.send(HttpMethod.POST, url, params, new ChangePasswordCallback(this));
    }

    void sendMessage(int what, String msg) {
        Message message = new Message();
        message.what = what;
        message.obj = msg;
        // the Bundle form the change- and forget-password activities read: code 0 = success
        Bundle data = new Bundle();
        // Only what 32 maps to code 0; 33 and any other value map to 1.
        data.putInt("code", what == 32 ? 0 : 1);
        data.putString("message", msg);
        message.setData(data);
        if (this.mHandler != null) {
            this.mHandler.sendMessage(message);
        }
    }
}
