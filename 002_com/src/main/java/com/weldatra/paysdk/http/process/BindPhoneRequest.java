/*
 * Builds the request that binds a phone number to the logged-in account. The caller sets the
 * phone, the field selector and the SMS code through the setters, then calls post. post merges
 * those values with the session account, the session token and the game id, signs the map into a
 * string body, and hands it with the bind-phone URL to http.request.BindPhoneRequest. That request
 * class sends the result to the handler; this class only builds the request and dispatches it.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Binds a phone to the logged-in account with the SMS code sent to it. The result is 51 or 52.
 */
public class BindPhoneRequest {

    /**
     * Stays null until setPhone is called, and null is then put into the map as it is.
     */
    private String phone;
    // "phone": the user_update_data field to change
    private String type;
    // the SMS code
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void post(Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", UserSession.getInstance().getAccount());
        // user_id is filled from the session token, not from a numeric user id.
        params.put("user_id", UserSession.getInstance().getToken());
        params.put("game_id", AppConfig.getInstance().getGameId());
        // The server's code key gets the type field, so the SMS code has to go under sms_code
        // instead.
        params.put("code", type);
        params.put("phone", phone);
        params.put("sms_code", code);
        MCLog.e("BindPhoneRequest", "fun#post params:" + params);
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(SignUtils.sign(params)));
        } catch (UnsupportedEncodingException e) {
            requestParams = null;
            MCLog.e("BindPhoneRequest", "fun#post UnsupportedEncodingException:" + e);
        }
        // This check runs after the body is signed and logged, so a null handler still costs a
        // signature but sends nothing.
        if (handler == null) {
            MCLog.e("BindPhoneRequest", "fun#post handler is null");
            return;
        }
        // The phone is also passed to the request class directly, alongside the signed body.
        new com.weldatra.paysdk.http.request.BindPhoneRequest(handler, phone)
                .post(AppConfig.getInstance().getUserBindPhoneUrl(), requestParams);
    }
}
