/*
 * Checks a typed password for the logged-in account against the phone-unbind check URL. A map of
 * SDK version "0", game id and name, the session account and the password is signed by SignUtils.
 * The signed string is posted as the body through CheckPwdRequest, which reports the result to the
 * handler. The log line gets a copy of the map that leaves out the password.
 */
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
     * The caller's handler receives the outcome only if it is non-null and the body entity was
     * built; otherwise the call just logs.
     */
    public void checkPassword(Handler handler, String typedPassword) {
        Map paramMap = new HashMap();
        paramMap.put("sdk_version", "0");//SDK版本
        paramMap.put("game_id", AppConfig.getInstance().getGameId());
        paramMap.put("game_name", AppConfig.getInstance().getGameName());
        paramMap.put("account", UserSession.getInstance().getAccount());//用户名
        paramMap.put("password", typedPassword);
        String signedBody = SignUtils.sign(paramMap);
        RequestParams postParams = null;
        //日志中不输出密码
        Map logMap = new HashMap(paramMap);
        // This key must match the one put above exactly, or the password is written to the log.
        logMap.remove("password");
        MCLog.e("CheckPwdProcess", "fun#post postSign:" + logMap);
        try {
            postParams = new RequestParams();
            StringEntity stringEntity = new StringEntity(signedBody);
            postParams.setBodyEntity(stringEntity);
        } catch (UnsupportedEncodingException e) {
            postParams = null;
            MCLog.e("CheckPwdProcess", "fun#post UnsupportedEncodingException:" + e);
        }
        // The handler is checked only after signing, so signing runs even when nothing will be
        // posted.
        if ((handler == null) || (postParams == null)) {
            MCLog.e("CheckPwdProcess", "fun#post handler is null or url is null");
        } else {
            new CheckPwdRequest(handler).post(AppConfig.getInstance().getPhoneUnbindCheckUrl(), postParams);
        }
    }

}
