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

    ChangePasswordCallback(ChangePasswordRequest changepasswordrequest) {
        super();
        owner = changepasswordrequest;
    }

    public void onSuccess(ResponseInfo responseinfo) {
        String s = ResponseParser.parse("ChangePasswordRequest", responseinfo);
        String tip = "";
        String status = "";
        try {
            JSONObject jsonobject = new JSONObject(s);
            status = jsonobject.optString("status");
            tip = jsonobject.optString("return_msg");
            MCLog.e("ChangePasswordRequest", (new StringBuilder("tip:")).append(tip).toString());
        } catch (JSONException jsonexception) {
            tip = "参数异常";
            status = "-1";
        } catch (Exception exception) {
            tip = "参数异常";
            status = "-1";
        }
        if ("1".equals(status))
            owner.sendMessage(32, "");
        else
            owner.sendMessage(33, tip);
    }

    public void onFailure(HttpException httpexception, String s) {
        MCLog.e("ChangePasswordRequest", (new StringBuilder("onFailure")).append(s).toString());
        owner.sendMessage(33, "网络异常");
    }
}
