/*
 * Asks the server to send an SMS verification code. The phone and a reset token come from the
 * setters, and post adds the game id and an optional previously bound number. It signs the map
 * into a StringEntity body and passes it to VerifyPhoneCodeRequest with the verify-phone-code URL.
 * The handler is checked only after the body is built.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.VerifyPhoneCodeRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Asks the server to send an SMS code. The result is 49 (VerifyCode) or 50 (message).
 */
public class SendCodeRequest {

    private String phone;
    // reset token of the forget-password screen, sent instead of a typed phone
    private String token;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * oldPhone is the number currently bound (shown on screen) when a new one is bound, else null.
     */
    public void post(Handler handler, String oldPhone) {
        Map<String, String> params = new HashMap<String, String>();
        // The phone and the token are both always put into the map; whichever one was not set is
        // sent as null.
        params.put("phone", phone);
        params.put("game_id", AppConfig.getInstance().getGameId());
        // old_phone is null except when an already bound number is being replaced.
        params.put("old_phone", oldPhone);
        params.put("token", token);
        // The params, including any phone numbers, are logged before signing.
        MCLog.e("SendCodeRequest", "fun#post params:" + params);
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(SignUtils.sign(params)));
        } catch (UnsupportedEncodingException e) {
            requestParams = null;
            MCLog.e("SendCodeRequest", "fun#post UnsupportedEncodingException:" + e);
        }
        if (handler == null) {
            MCLog.e("SendCodeRequest", "fun#post handler is null");
            return;
        }
        // The reply is read by VerifyPhoneCodeRequest, which turns it into the result for the
        // handler.
        new VerifyPhoneCodeRequest(handler).post(AppConfig.getInstance().getVerifyPhoneCodeUrl(), requestParams);
    }
}
