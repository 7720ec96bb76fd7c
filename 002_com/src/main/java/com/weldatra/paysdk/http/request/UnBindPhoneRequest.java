/*
 * Wraps one unbind POST. post checks its input, then sends through HttpUtils with
 * UnBindPhoneCallback, which reports through sendMessage. Input errors are reported as 52 at once.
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
 * Sends a phone unbind; UnBindPhoneCallback delivers 51 ("") or 52 (message).
 */
public class UnBindPhoneRequest {
    HttpUtils httpUtils = new HttpUtils();
    Handler mHandler;

    public UnBindPhoneRequest(Handler handler) {
        this.mHandler = handler;
    }

    public void post(String url, RequestParams params) {
        if (TextUtils.isEmpty(url) || params == null) {
            MCLog.e("UserUnBindPhoneRequest", "fun#post url is null add params is null");
            // The callback uses the same 52 code for failures, so the handler can tell an input
            // error apart only by the text.
            sendMessage(52, "参数异常");
            return;
        }
        MCLog.e("UserUnBindPhoneRequest", "fun#post url = " + url);
        httpUtils.send(HttpMethod.POST, url, params, new UnBindPhoneCallback(this));
    }

    /**
     * obj is always a String here, and with a null handler the message is dropped.
     */
    void sendMessage(int what, String obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }
}
