/*
 * Builds and sends a login from an account and password set beforehand. post adds SDK, game and
 * promoter values from AppConfig to the two credentials, signs the map into a StringEntity body,
 * and passes it to http.request.LoginRequest with the login URL. That request class also receives
 * the raw account and password. The handler is checked only after the body is built.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Builds, signs and posts a login (also the silent re-login and the login after a register).
 * http.request.LoginRequest sends it and delivers 1 (LoginResult) or 2 (message).
 */
public class LoginRequest {

    private String account;
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Reads the account and password fields as they are now, so both setters must be called first
     * or null is sent.
     */
    public void post(Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("password", password);
        params.put("sdk_version", AppConfig.getInstance().getVersion());
        params.put("game_id", AppConfig.getInstance().getGameId());
        params.put("game_name", AppConfig.getInstance().getGameName());
        params.put("game_appid", AppConfig.getInstance().getGameAppid());
        params.put("promote_id", AppConfig.getInstance().getPromoteId());
        // The promoter account goes under promote_account here, while the enter-pay report sends
        // the same value under promote_name.
        params.put("promote_account", AppConfig.getInstance().getPromoteAccount());
        RequestParams requestParams = new RequestParams();
        try {
            // Both credentials go into the signed body in plain form, and the map is not logged.
            requestParams.setBodyEntity(new StringEntity(SignUtils.sign(params)));
        } catch (UnsupportedEncodingException e) {
            requestParams = null;
            MCLog.e("LoginRequest", "fun#post UnsupportedEncodingException:" + e);
        }
        // A null handler returns here after signing, so nothing is sent.
        if (handler == null) {
            MCLog.e("LoginRequest", "fun#post handler is null");
            return;
        }
        // The credentials are passed to the request class a second time, separately from the body.
        new com.weldatra.paysdk.http.request.LoginRequest(handler, account, password)
                .post(AppConfig.getInstance().getUserLoginUrl(), requestParams);
    }
}
