/*
 * Resets a forgotten password. The setters supply the phone, the new password, the SMS code, a
 * user id and a reset token. sendRequest adds the game id, signs the map into a StringEntity body
 * and posts it through ChangePasswordRequest to the forget-password URL. The same request class is
 * used by ChangePasswordProcess. No session values are read, so the user is identified only by the
 * values set here.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.ChangePasswordRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Sets a new password for a forgotten one with the SMS code. The result is 32 or 33.
 */
public class ResetPasswordRequest {

    private String phone;
    private String newPassword;
    // the SMS code
    private String verifyCode;
    // id of the user-info reply
    private String id;
    // reset token of the forget-password screen
    private String token;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void sendRequest(Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", newPassword);
        params.put("code", verifyCode);
        // user_id comes from the id setter, not from the session token the other requests use.
        params.put("user_id", id);
        // The reset token must be set first, or null is sent under token.
        params.put("token", token);
        params.put("game_id", AppConfig.getInstance().getGameId());
        //日志中不输出密码
        Map<String, String> logParams = new HashMap<String, String>(params);
        // Only the new password is removed from the log copy; the SMS code and the reset token are
        // still logged.
        logParams.remove("password");
        MCLog.e("ResetPasswordRequest", "fun#post params:" + logParams);
        RequestParams requestParams = new RequestParams();
        try {
            // The signature covers the full map, including the password left out of the log.
            requestParams.setBodyEntity(new StringEntity(SignUtils.sign(params)));
        } catch (UnsupportedEncodingException e) {
            requestParams = null;
            MCLog.e("ResetPasswordRequest", "fun#post UnsupportedEncodingException:" + e);
        }
        if (handler == null) {
            MCLog.e("ResetPasswordRequest", "fun#post handler is null");
            return;
        }
        // Reuses ChangePasswordRequest, so this reply is handled by the same response code as a
        // password change.
        new ChangePasswordRequest(handler).post(AppConfig.getInstance().getForgetPasswordUrl(), requestParams);
    }
}
