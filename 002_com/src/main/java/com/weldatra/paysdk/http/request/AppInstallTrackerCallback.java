/*
 * Handles the install report reply. ResponseParser turns the response into a string, which is read
 * as JSON. Only a "status" of "1" makes the owning tracker save the install state, using the
 * context captured when post was called. Every other outcome, including network failure and an
 * unparseable body, is only logged.
 */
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

    AppInstallTrackerCallback(AppInstallTracker tracker, Context callerContext) {
        owner = tracker;
        context = callerContext;
    }

    public void onSuccess(ResponseInfo responseInfo) {
        String reply = ResponseParser.parse("AppInstallRequest", responseInfo);
        try {
            JSONObject data = new JSONObject(reply);
            MCLog.i("AppInstallRequest", "安装反馈=" + data);
            String status = data.optString("status");
            // optString yields an empty string when "status" is missing, so a reply without that
            // key is logged like a rejection.
            if ("1".equals(status))
                owner.markInstalled(context);
            else
                MCLog.i("AppInstallRequest", "安装反馈=" + data);
        } catch (Exception e) {
            MCLog.i("AppInstallRequest", "安装反馈=" + e);
        }
    }

    public void onFailure(HttpException error, String msg) {
        MCLog.i("AppInstallRequest", "安装反馈=" + msg);
    }
}
