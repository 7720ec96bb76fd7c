package com.weldatra.paysdk.http.request;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONObject;

class AppInstallTrackerCallback extends RequestCallBack<Object> {
    private final Context context;
    final AppInstallTracker owner;

    AppInstallTrackerCallback(AppInstallTracker appinstalltracker, Context context1) {
        super();
        owner = appinstalltracker;
        context = context1;
    }

    public void onSuccess(ResponseInfo responseinfo) {
        String s = ResponseParser.parse("AppInstallRequest", responseinfo);
        try {
            JSONObject jsonobject = new JSONObject(s);
            MCLog.i("AppInstallRequest", (new StringBuilder("安装反馈=")).append(jsonobject).toString());
            String s1 = jsonobject.optString("status");
            if ("1".equals(s1))
                owner.markInstalled(context);
            else
                MCLog.i("AppInstallRequest", (new StringBuilder("安装反馈=")).append(jsonobject).toString());
        } catch (Exception e) {
            MCLog.i("AppInstallRequest", (new StringBuilder("安装反馈=")).append(e).toString());
        }
    }

    public void onFailure(HttpException httpexception, String s) {
        MCLog.i("AppInstallRequest", (new StringBuilder("安装反馈=")).append(s).toString());
    }
}
