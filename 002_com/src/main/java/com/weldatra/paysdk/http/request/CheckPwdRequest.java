/*
 * Posts a password-check request and routes its result to a caller's Handler as a Message, with
 * what as the result code and obj as the payload. post hands the send to a CheckPwdCallback that
 * holds this request. Invalid input is answered at once with code 69.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.weldatra.paysdk.utils.MCLog;

public class CheckPwdRequest {
    private HttpUtils httpUtils;
    private Handler mHandler;

    public CheckPwdRequest(Handler handler) {
        httpUtils = new HttpUtils();
        if (handler != null)
            mHandler = handler;
    }

    public void post(String url, RequestParams params) {
        MCLog.e("CheckPwdRequest", "fun#post url = " + url);
        if (TextUtils.isEmpty(url) || params == null) {
            MCLog.e("CheckPwdRequest", "fun # post url is null or params is null");
            sendMessage(69, "客户端的支付宝请求参数为空", null);
        } else {
            httpUtils.send(HttpMethod.POST, url, params, new CheckPwdCallback(this));
        }
    }

    /**
     * Builds a plain Message with no Bundle attached; if no handler was given, the result is
     * dropped.
     */
    final void sendMessage(int resultCode, Object obj, String status) {
        Message message = new Message();
        message.what = resultCode;
        message.obj = obj;
        if (mHandler != null)
            mHandler.sendMessage(message);
    }
}
