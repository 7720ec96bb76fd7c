/*
 * Wraps one bind-phone POST. post checks the URL and body, then sends through HttpUtils with
 * BindPhoneCallBack. sendResult turns a code and a text into a Message for the handler. A missing
 * URL or body fails at once with 52 and makes no network call.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.weldatra.paysdk.utils.MCLog;

/**
 * Sends a phone bind; BindPhoneCallBack delivers 51 ("") or 52 (message). phone is the number
 * stored in the session once the bind succeeds.
 */
public class BindPhoneRequest {
    /**
     * Each instance creates its own HttpUtils client.
     */
    HttpUtils httpUtils = new HttpUtils();
    Handler mHandler;
    String phone;

    public BindPhoneRequest(Handler handler, String phone) {
        this.mHandler = handler;
        this.phone = phone;
    }

    public void post(String url, RequestParams params) {
        if (TextUtils.isEmpty(url) || params == null) {
            MCLog.e("UserBindPhoneRequest", "fun#post url is null add params is null");
            sendResult(52, "参数异常");
            return;
        }
        MCLog.e("UserBindPhoneRequest", "fun#post url = " + url);
        httpUtils.send(HttpMethod.POST, url, params, new BindPhoneCallBack(this));
    }

    /**
     * With a null handler the Message is built and then dropped, so the caller gets no signal.
     */
    void sendResult(int what, String obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }
}
