/*
 * Turns the change-password reply into a handler message through
 * ChangePasswordRequest.sendMessage. A JSON "status" of "1" sends what 32 with an empty text;
 * anything else sends what 33 with a reason text.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordCallback extends RequestCallBack<Object> {
    final ChangePasswordRequest owner;

    ChangePasswordCallback(ChangePasswordRequest passwordRequest) {
        owner = passwordRequest;
    }

    public void onSuccess(ResponseInfo responseInfo) {
        String reply = ResponseParser.parse("ChangePasswordRequest", responseInfo);
        String tip = "";
        String status = "";
        // Any parse failure forces status "-1" with a fixed tip, so a malformed body always ends
        // as a 33 message rather than an exception.
        try {
            JSONObject data = new JSONObject(reply);
            status = data.optString("status");
            tip = data.optString("return_msg");
            MCLog.e("ChangePasswordRequest", "tip:" + tip);
        } catch (JSONException ex) {
            tip = "参数异常";
            status = "-1";
        } catch (Exception ex) {
            tip = "参数异常";
            status = "-1";
        }
        if ("1".equals(status))
            owner.sendMessage(32, "");
        else
            owner.sendMessage(33, tip);
    }

    public void onFailure(HttpException error, String msg) {
        MCLog.e("ChangePasswordRequest", "onFailure" + msg);
        // A network failure also reports 33, so callers see one failure code for both server
        // rejections and transport errors.
        owner.sendMessage(33, "网络异常");
    }
}
