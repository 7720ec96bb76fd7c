/*
 * Sends a POST asking for user info and delivers the outcome to the caller's Handler as a Message.
 * post hands the request to HttpUtils with a UserInfoCallBack, which sets response and calls back
 * into toFloat and sendResult. Bad arguments skip the network and report 38 at once.
 */
package com.weldatra.paysdk.http.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.MCLog;

/**
 * 获取用户信息接口
 */
public class UserInfoRequest {

    Handler handler;
    HttpUtils httpUtils = new HttpUtils();
    // the decoded reply text, handed on as "data"
    String response;

    public UserInfoRequest(Handler handler) {
        if (null != handler) {
            this.handler = handler;
        }
    }

    public void post(String url, RequestParams params) {
        // A non-empty url and non-null params are both required, or no request is sent.
        if (!TextUtils.isEmpty(url) && null != params) {
            httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new UserInfoCallBack(this));
        } else {
            MCLog.e("UserInfoRequest", "fun#post url is null add params is null");

            sendResult(38, null, "参数为空");
        }
    }

    /**
     * Lenient parse for balance fields: "12.5" gives 12.5, while null, "" or "abc" give 0.0.
     */
    protected float toFloat(String numStr) {
        float value = 0.0f;
        if (TextUtils.isEmpty(numStr)) {
            return value;
        }
        try {
            value = Float.parseFloat(numStr);
        } catch (NumberFormatException e) {
            return value;
        } catch (Exception e) {
            return value;
        }
        return value;
    }

    final void sendResult(int what, UserInfo userInfo, String errorStr) {
        Message msg = new Message();
        msg.what = what;
        // Code 38 carries the error text as obj; any other code, in practice 37, carries the
        // UserInfo.
        switch (what) {
            case 38:
                msg.obj = errorStr;
                break;

            default:
                msg.obj = userInfo;
                break;
        }
        // the Bundle form read by the screens: code 0 = success
        Bundle data = new Bundle();
        // Only 37 maps to code 0, so 38 gives 1.
        data.putInt("code", what == 37 ? 0 : 1);
        data.putString("message", errorStr);
        data.putString("data", response);
        msg.setData(data);
        // With no Handler the result is dropped.
        if (null != handler) {
            handler.sendMessage(msg);
        }
    }
}
