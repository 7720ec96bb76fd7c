/*
 * Reports an app install. Game and promoter ids and names from the AppConfig singleton go into a
 * map, SignUtils.sign turns the map into a signed string, and that string becomes the raw body of
 * an xUtils POST that AppInstallTracker sends to the configured install-count URL. No handler is
 * passed, so the caller gets no result back, and each failure path only logs.
 */
package com.weldatra.paysdk.http.process;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.AppInstallTracker;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class AppInstallProcess {
    public void post(Context appContext) {
        Map paramMap = new HashMap();
        paramMap.put("game_id", AppConfig.getInstance().getGameId());
        paramMap.put("game_name", AppConfig.getInstance().getGameName());
        paramMap.put("promote_id", AppConfig.getInstance().getPromoteId());
        paramMap.put("promote_name", AppConfig.getInstance().getPromoteAccount());
        String signedBody = SignUtils.sign(paramMap);
        MCLog.i("AppInstallProcess", "字符==" + signedBody);
        // TextUtils.isEmpty is true for both null and "", so either result ends the call before
        // any request object is built.
        if (TextUtils.isEmpty(signedBody)) {
            MCLog.e("AppInstallProcess", "fun#post param is null");
        } else {
            // Null serves as the failure marker: the catch resets it so that the check below skips
            // the send.
            RequestParams postParams = null;
            MCLog.e("AppInstallProcess", "fun#post postSign:" + paramMap);
            try {
                postParams = new RequestParams();
                StringEntity stringEntity = new StringEntity(signedBody);
                postParams.setBodyEntity(stringEntity);
            } catch (UnsupportedEncodingException e) {
                postParams = null;
                MCLog.e("AppInstallProcess", "fun#post UnsupportedEncodingException:" + e);
            }
            if (postParams == null) {
                MCLog.e("AppInstallProcess", "fun#post RequestParams is null");
            } else {
                // The URL is read from AppConfig at send time, so a changed config applies to the
                // next call.
                new AppInstallTracker().post(AppConfig.getInstance().getCountInstallUrl(), postParams, appContext);
            }
        }
    }
}
