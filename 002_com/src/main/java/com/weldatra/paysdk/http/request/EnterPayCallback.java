package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONObject;

class EnterPayCallback extends RequestCallBack<Object> {
    final EnterPayRequest owner;

    EnterPayCallback(EnterPayRequest appinstallrequest) {
        super();
        owner = appinstallrequest;
    }

    public void onSuccess(ResponseInfo responseinfo) {
        String s = ResponseParser.parse("AppInstallRequest", responseinfo);
        try {
            JSONObject jsonobject = new JSONObject(s);
            MCLog.i("AppInstallRequest", (new StringBuilder("\u9884\u652f\u4ed8\u884c\u4e3a=")).append(jsonobject).toString());
            String s1 = jsonobject.optString("status");
            if (!"1".equals(s1))
                MCLog.i("AppInstallRequest", (new StringBuilder("\u9884\u652f\u4ed8\u884c\u4e3a=")).append(jsonobject).toString());
        } catch (Exception e) {
            MCLog.i("AppInstallRequest", (new StringBuilder("\u9884\u652f\u4ed8\u884c\u4e3a=")).append(e).toString());
        }
    }

    public void onFailure(HttpException httpexception, String s) {
        MCLog.i("AppInstallRequest", (new StringBuilder("\u9884\u652f\u4ed8\u884c\u4e3a=")).append(s).toString());
    }
}
