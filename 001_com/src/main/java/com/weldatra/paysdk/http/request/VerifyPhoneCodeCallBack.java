/*
 * Handles the reply to a phone-code verification request and reports 49 with a VerifyCode, or 50
 * with a message, to the owning VerifyPhoneCodeRequest. On each successful response it first
 * copies the owner's cookie store into the static HttpSession.cookieStore, so later requests can
 * reuse this session whatever the status.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.HttpSession;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class VerifyPhoneCodeCallBack extends RequestCallBack<String> {

    final VerifyPhoneCodeRequest owner;

    VerifyPhoneCodeCallBack(VerifyPhoneCodeRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String response = ResponseParser.parse("VerifyPhoneCodeRequest", responseInfo);

        // Keep the session cookies for later requests
        CookieStore cookieStore = ((DefaultHttpClient) owner.httpUtils.getHttpClient()).getCookieStore();
        HttpSession.cookieStore = cookieStore;
        // Logs "true" when no store was found.
        MCLog.e("设置cokisStore", (HttpSession.cookieStore == null) + "");
        VerifyCode code = new VerifyCode();
        try {
            JSONObject json = new JSONObject(response);
            String status = json.optString("status");
            String msg = json.optString("return_msg");
            MCLog.e("VerifyPhoneCodeRequest", "msg:" + msg);
            if ("1".equals(status)) {
                // Only the "code" field of the reply goes into the VerifyCode sent with 49.
                code.setCode(json.optString("code"));
                owner.sendMessage(49, code);
            } else {
                owner.sendMessage(50, msg);
            }
        } catch (JSONException e) {
            owner.sendMessage(50, "解析验证码异常");
            MCLog.e("VerifyPhoneCodeRequest", "fun#post JSONException:" + e);
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        MCLog.e("VerifyPhoneCodeRequest", "onFailure" + msg);

        owner.sendMessage(50, "网络异常");
    }

}
