/*
 * Builds a signed phone-registration request from the account, password and code set beforehand,
 * plus game and promotion values from the app config. It then posts the request through a
 * RegisterPhoneRequest. The setters must run before postRegister, because any unset field goes
 * into the map as null.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.RegisterPhoneRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class RegisterPhoneProcess {

    private String account;
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * A null handler ends the call before any parameter is read, since the request reports its
     * outcome through the handler.
     */
    public void postRegister(Handler handler) {
        if (handler == null) {
            MCLog.e("RegisterPhoneProcess", "fun#post handler is null");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("sdk_version", AppConfig.getInstance().getVersion());
        param.put("account", account);
        param.put("password", password);
        // The code field is declared lower in the class and stays null unless setCode was called.
        param.put("code", code);
        param.put("game_id", AppConfig.getInstance().getGameId());
        param.put("game_name", AppConfig.getInstance().getGameName());
        param.put("game_appid", AppConfig.getInstance().getGameAppid());
        param.put("promote_id", AppConfig.getInstance().getPromoteId());
        param.put("promote_account", AppConfig.getInstance().getPromoteAccount());
        // The signature covers the whole map, so a key added after this line would not be sent.
        String postSign = SignUtils.sign(param);

        // A null or empty signed string leaves nothing to post, so the server is never contacted.
        if (TextUtils.isEmpty(postSign)) {
            MCLog.e("RegisterPhoneProcess", "fun#post param is null");
            return;
        }

        RequestParams postParams = new RequestParams();

        // the password is masked so it never reaches the log
        Map<String, String> logParam = new HashMap<>(param);
        logParam.put("password", "***");
        MCLog.e("RegisterPhoneProcess", "fun#post postSign:" + logParam);
        try {
            postParams.setBodyEntity(new StringEntity(postSign));
        } catch (UnsupportedEncodingException e) {
            // Nulling the params routes control to the error log below instead of the post.
            postParams = null;
            MCLog.e("RegisterPhoneProcess", "fun#post UnsupportedEncodingException:" + e);
        }
        if (postParams != null) {
            // The account and password go to the request object as well as into the signed body.
            new RegisterPhoneRequest(handler,account,password)
                    .post(AppConfig.getInstance().getPlatformUserPhoneRegisterRandomUrl(), postParams);
        } else {
            MCLog.e("RegisterPhoneProcess", "fun#post RequestParams is null");
        }
    }

    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
