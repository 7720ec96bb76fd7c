/*
 * Single point for sending a POST through xUtils. A new HttpUtils is made for each call, and the
 * given callback receives the result.
 */
package com.weldatra.paysdk.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * Posts a built body with a fresh HttpUtils.
 */
public class HttpSender {

    public static void post(String url, RequestParams params, RequestCallBack callBack) {
        // No client is reused or configured, so every request runs with the HttpUtils defaults.
        new HttpUtils().send(HttpMethod.POST, url, params, callBack);
    }
}
