/*
 * Fires a POST to the given URL. Its reply goes to EnterPayCallback, which only logs it, so the
 * outcome never reaches a caller.
 */
package com.weldatra.paysdk.http.request;

import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.weldatra.paysdk.utils.MCLog;

public class EnterPayRequest {
    private HttpUtils httpUtils;

    public EnterPayRequest() {
        this.httpUtils = new HttpUtils();
    }

    public void post(String url, RequestParams params) {
        // A missing URL or null params logs and returns, with no callback and no result.
        if (TextUtils.isEmpty(url) || params == null) {
            MCLog.e("EnterPayRequest", "fun#post url is null add params is null");
            return;
        }
        MCLog.e("EnterPayRequest", "fun#post url = " + url);
        this.httpUtils.send(HttpMethod.POST, url, params, new EnterPayCallback(this));
    }
}
