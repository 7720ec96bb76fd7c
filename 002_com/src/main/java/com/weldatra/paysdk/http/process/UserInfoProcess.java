/*
 * Builds a signed user-info query and posts it through a UserInfoRequest that reports back to the
 * caller's handler. The type chosen beforehand decides the source of user_id. The session account,
 * game id and type are added every time.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.UserInfoRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class UserInfoProcess {

    private String account;
    private String type;

    public void setAccount(String account) {
        this.account = account;
    }

    /*
     * "0" takes the user id from the session, "1" uses the account set here
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Type "0" puts the session token in user_id, and type "1" puts the account field there. Any
     * other value, null included, leaves user_id out of the map.
     */
    private String buildSignedParams() {
        Map<String, String> params = new HashMap<String, String>();

        if ("0".equals(type)) {
            params.put("user_id", UserSession.getInstance().getToken());

        } else if ("1".equals(type)) {
            params.put("user_id", account);
        }

        // This account comes from the session, not from setAccount, so with type "1" the two can
        // differ.
        params.put("account", UserSession.getInstance().getAccount());
        params.put("game_id", AppConfig.getInstance().getGameId());
        params.put("type", type);
        MCLog.e("UserInfoProcess", "fun#ptb_pay params:" + params);

        return SignUtils.sign(params);
    }

    public void postUserInfo(Handler handler) {
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(buildSignedParams()));
        } catch (UnsupportedEncodingException e) {
            requestParams = null;
            MCLog.e("UserInfoProcess", "fun#ptb_pay UnsupportedEncodingException:" + e);
        }

        // The body is signed before this check, so a null handler only skips the post.
        if (handler != null) {
            new UserInfoRequest(handler).post(AppConfig.getInstance().getUserInfoUrl(), requestParams);
            MCLog.e("UserInfoProcess", AppConfig.getInstance().getUserInfoUrl());
        } else {
            MCLog.e("UserInfoProcess", "fun#post handler is null or url is null");
        }
    }
}
