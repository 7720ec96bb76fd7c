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

/**
 * Reports an app install by posting the signed game and promoter fields as the raw body to the
 * count-install URL.
 */
public class AppInstallProcess {
    public void post(Context paramContext) {
        Map localMap = new HashMap();
        localMap.put("game_id", AppConfig.getInstance().getGameId());
        localMap.put("game_name", AppConfig.getInstance().getGameName());
        localMap.put("promote_id", AppConfig.getInstance().getPromoteId());
        localMap.put("promote_name", AppConfig.getInstance().getPromoteAccount());
        String newstr = SignUtils.sign(localMap);
        MCLog.i("AppInstallProcess", "字符==" + newstr);
        // An empty signed string means nothing is sent. The post is dropped after logging.
        if (TextUtils.isEmpty(newstr)) {
            MCLog.e("AppInstallProcess", "fun#post param is null");
        } else {
            RequestParams localRequestParams = null;
            MCLog.e("AppInstallProcess", "fun#post postSign:" + localMap.toString());
            try {
                localRequestParams = new RequestParams();
                // The signed string is the entire request body. StringEntity without a charset
                // encodes it as ISO-8859-1.
                StringEntity stringEntity = new StringEntity(newstr.toString());
                localRequestParams.setBodyEntity(stringEntity);
            } catch (UnsupportedEncodingException e) {
                localRequestParams = null;
                MCLog.e("AppInstallProcess", "fun#post UnsupportedEncodingException:" + e);
            }
            // The request goes out only when the body was built without an encoding error.
            if (localRequestParams == null) {
                MCLog.e("AppInstallProcess", "fun#post RequestParams is null");
            } else {
                new AppInstallTracker().post(AppConfig.getInstance().getCountInstallUrl(), localRequestParams, paramContext);
            }
        }
    }
}
