package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.CheckPwdRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class CheckPwdProcess {

    /**
     * Checks the user's password against the server before a phone unbind. CheckPwdRequest reports
     * the result through the handler. sdk_version is fixed at "0" here rather than read from
     * AppConfig.
     */
    public void checkPassword(Handler handler, String str) {
        Map localMap = new HashMap();
        localMap.put("sdk_version", "0");//SDK版本
        localMap.put("game_id", AppConfig.getInstance().getGameId());
        localMap.put("game_name", AppConfig.getInstance().getGameName());
        localMap.put("account", UserSession.getInstance().getAccount());//用户名
        localMap.put("password", str);
        String newstr = SignUtils.sign(localMap);
        RequestParams localRequestParams = null;
        //日志中不输出密码
        Map logMap = new HashMap(localMap);
        // This key must match the one put above exactly, or the password is written to the log.
        logMap.remove("password");
        MCLog.e("CheckPwdProcess", "fun#post postSign:" + logMap.toString());
        try {
            localRequestParams = new RequestParams();
            StringEntity stringEntity = new StringEntity(newstr.toString());
            localRequestParams.setBodyEntity(stringEntity);
        } catch (UnsupportedEncodingException e) {
            localRequestParams = null;
            MCLog.e("CheckPwdProcess", "fun#post UnsupportedEncodingException:" + e);
        }
        // The request is sent only when there is both a handler and a built body.
        if ((handler == null) || (localRequestParams == null)) {
            MCLog.e("CheckPwdProcess", "fun#post handler is null or url is null");
        } else {
            new CheckPwdRequest(handler).post(AppConfig.getInstance().getPhoneUnbindCheckUrl(), localRequestParams);
        }
    }

}
