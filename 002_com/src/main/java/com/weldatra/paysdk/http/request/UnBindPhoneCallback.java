/*
 * Handles the reply to an unbind-phone request and reports it through
 * UnBindPhoneRequest.sendMessage: 51 when the JSON "status" is "1", 52 with a text otherwise. On
 * success it first clears the phone in the UserSession singleton's user data, so the local session
 * already matches before the handler hears of it.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONException;
import org.json.JSONObject;

class UnBindPhoneCallback extends RequestCallBack<Object> {
    final UnBindPhoneRequest owner;

    UnBindPhoneCallback(UnBindPhoneRequest unbindRequest) {
        owner = unbindRequest;
    }

    public void onSuccess(ResponseInfo responseInfo) {
        String reply = ResponseParser.parse("UserUnBindPhoneRequest", responseInfo);
        String tip = "";
        String status = "";
        // A body that is not valid JSON falls into the catch blocks, which force status "-1", so
        // the outcome is always a 52 message.
        try {
            JSONObject data = new JSONObject(reply);
            status = data.optString("status");
            tip = data.optString("return_msg");
            MCLog.e("UserUnBindPhoneRequest", "tip:" + tip);
        } catch (JSONException ex) {
            tip = "\u53c2\u6570\u5f02\u5e38";
            status = "-1";
        } catch (Exception ex) {
            tip = "\u53c2\u6570\u5f02\u5e38";
            status = "-1";
        }
        if ("1".equals(status)) {
            UserSession.getInstance().userData.setPhone("");
            owner.sendMessage(51, "");
        } else
            owner.sendMessage(52, tip);
    }

    public void onFailure(HttpException error, String msg) {
        MCLog.e("UserUnBindPhoneRequest", "onFailure" + msg);
        owner.sendMessage(52, "\u7f51\u7edc\u5f02\u5e38");
    }
}
