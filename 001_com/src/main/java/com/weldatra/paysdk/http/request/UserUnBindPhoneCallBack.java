/*
 * Reads the server reply to an unbind-phone request and reports it to the owning
 * UnBindPhoneRequest. Status "1" sends 51 with an empty text, and anything else sends 52 with the
 * server's return_msg.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONException;
import org.json.JSONObject;

class UserUnBindPhoneCallBack extends RequestCallBack<String> {

    final UnBindPhoneRequest owner;

    UserUnBindPhoneCallBack(UnBindPhoneRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String response = ResponseParser.parse("UserUnBindPhoneRequest", responseInfo);
        String status = "";
        String tip = "";
        try {
            JSONObject json = new JSONObject(response);
            status = json.optString("status");
            tip = json.optString("return_msg");
            MCLog.e("UserUnBindPhoneRequest", "tip:" + tip);
        } catch (JSONException e) {
            // Parse failures force status "-1", so they fall into the 52 branch below with a fixed
            // message.
            status = "-1";
            tip = "参数异常";
        } catch (Exception e) {
            status = "-1";
            tip = "参数异常";
        }
        if ("1".equals(status)) {
            owner.sendMessage(51, "");
        } else {
            // tip is passed as the server sent it, so it may be empty when return_msg is missing.
            owner.sendMessage(52, tip);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        MCLog.e("UserUnBindPhoneRequest", "onFailure" + msg);
        // Network failures also use 52, so callers see one failure code for every error.
        owner.sendMessage(52, "网络异常");
    }

}
