/*
 * Reports an app install to a server with an asynchronous POST, and records that the first run is
 * over only after the server confirms it. post hands the send to AppInstallTrackerCallback, which
 * calls back into markInstalled when the reply's status is "1".
 */
package com.weldatra.paysdk.http.request;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.weldatra.paysdk.utils.MCLog;

public class AppInstallTracker {
    private HttpUtils httpUtils;

    public AppInstallTracker() {
        this.httpUtils = new HttpUtils();
    }

    public void post(String url, RequestParams params, Context context) {
        if (TextUtils.isEmpty(url) || params == null) {
            MCLog.e("AppInstallRequest", "fun#post url is null add params is null");
            // An empty url or null params only logs. Nothing is sent, and the stored first-run
            // flag stays as it was.
            return;
        }
        MCLog.e("AppInstallRequest", "fun#post url = " + url);
        this.httpUtils.send(HttpMethod.POST, url, params, new AppInstallTrackerCallback(this, context));
    }

    final void markInstalled(Context context) {
        Editor editor = context.getSharedPreferences("share", Context.MODE_PRIVATE).edit();
        MCLog.d("AppInstallRequest", "保存安装状态");
        editor.putBoolean("isFirstRun", false);
        editor.commit();
    }
}
