/*
 * Processes the reply to a phone verification code request. Before reading the body, it publishes
 * the HTTP client's cookie store through the static HttpSession field. It then parses the JSON and
 * reports through VerifyPhoneCodeRequest.sendMessage: 49 carrying a VerifyCode filled from the
 * "code" field when status is "1", otherwise 50 with the server's text or a fixed one.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.HttpSession;
import com.weldatra.paysdk.utils.MCLog;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class VerifyPhoneCodeCallback extends RequestCallBack<Object> {
    final VerifyPhoneCodeRequest owner;

    VerifyPhoneCodeCallback(VerifyPhoneCodeRequest codeRequest) {
        owner = codeRequest;
    }

    public void onSuccess(ResponseInfo responseInfo) {
        String reply = ResponseParser.parse("VerifyPhoneCodeRequest", responseInfo);
        // keep the cookies of this client in the shared cookie store
        HttpSession.cookieStore = ((DefaultHttpClient)owner.httpUtils.getHttpClient()).getCookieStore();
        // The logged text is "true" when no cookie store was obtained.
        MCLog.e("设置cokisStore", String.valueOf(HttpSession.cookieStore == null));
        VerifyCode verifyCode = new VerifyCode();
        try {
            JSONObject data = new JSONObject(reply);
            String status = data.optString("status");
            String msg = data.optString("return_msg");
            MCLog.e("VerifyPhoneCodeRequest", "msg:" + msg);
            if ("1".equals(status)) {
                MCLog.e("VerifyPhoneCodeRequest", "code received");
                // optString returns an empty string when "code" is absent, so a success reply
                // without it still sends 49 with an empty code.
                verifyCode.setCode(data.optString("code"));
                owner.sendMessage(49, verifyCode);
            } else {
                owner.sendMessage(50, msg);
            }
        } catch (JSONException ex) {
            owner.sendMessage(50, "解析验证码异常");
            MCLog.e("VerifyPhoneCodeRequest", "fun#post JSONException:" + ex);
        }
    }

    public void onFailure(HttpException error, String msg) {
        MCLog.e("VerifyPhoneCodeRequest", "onFailure" + msg);
        owner.sendMessage(50, "网络异常");
    }
}
