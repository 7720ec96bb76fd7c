/*
 * Sends a password change that carries the new password, the old password and a verification code.
 * changePassword drives the flow: buildParams adds the session account and token and the game id
 * to the three setter values, then signs the map. The signed string becomes a StringEntity body,
 * and ChangePasswordRequest posts it only when both the handler and the body exist. The map
 * written to the log is a copy with both password fields removed. Call the setters before
 * changePassword on the same instance, because each call reads the fields as they are at that
 * moment.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.ChangePasswordRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/*
 *修改密码和绑定手机接口调用
 */
public class ChangePasswordProcess {

    //新密码
    private String password;
    //原始密码
    private String oldPassword;
    //验证码
    private String code;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Posts the signed form to the bind-phone URL, and ChangePasswordRequest reports the result
     * through the handler. Call the setters first, because unset fields are put into the map as
     * null.
     */
    public void changePassword(Handler handler) {
        // Declared outside the try so the null check below can see whether building the body
        // failed.
        RequestParams postParams = null;
        try {
            postParams = new RequestParams();
            // buildParams runs inside the try, so signing happens before the encoding step and any
            // log line from it comes first.
            StringEntity bodyEntity = new StringEntity(buildParams());
            postParams.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            // Null makes the check below skip the send, so an encoding failure reaches the handler
            // as no message at all, only a log line.
            postParams = null;
            MCLog.e("ChangePasswordProcess", "fun#post UnsupportedEncodingException:" + e);
        }
        // Stays empty on the skip path and is assigned only just before the post.
        String url = "";
        // Without a handler the reply has nowhere to go, so nothing is sent.
        if ((handler == null) || (postParams == null)) {
            MCLog.e("ChangePasswordProcess", "fun#post handler is null or url is null");
        } else {
            ChangePasswordRequest changeRequest = new ChangePasswordRequest(handler);
            url = AppConfig.getInstance().getUserBindPhoneUrl();
            changeRequest.post(url, postParams);
        }
    }

    /**
     * Builds the signed body from the session, the config and the three setter values. user_id
     * carries the session token.
     */
    private String buildParams() {
        //参数构造
        Map params = new HashMap();
        //用户名
        params.put("account", UserSession.getInstance().getAccount());
        //用户ID
        params.put("user_id", UserSession.getInstance().getToken());
        // game_id comes from AppConfig rather than the session, so it is the same for every
        // account.
        params.put("game_id", AppConfig.getInstance().getGameId());
        //新密码
        params.put("password", password);
        //验证码
        params.put("code", code);
        //老密码
        params.put("old_password", oldPassword);
        //日志中不输出密码
        Map logParams = new HashMap(params);
        // Only the log copy loses the passwords. The request itself is still signed from the full
        // map.
        logParams.remove("password");
        logParams.remove("old_password");
        // This log line prints the session token and the verification code, since only the two
        // password keys were removed from the copy.
        MCLog.e("ChangePasswordProcess", "fun#ptb_pay params:" + logParams);
        // The signature is computed over params, not logParams, so the removals above do not
        // change what is sent.
        return SignUtils.sign(params);
    }
}
