/*
 * Gathers order fields from the setters, app config and user session into one map, signs it into a
 * string body, and posts it through ZFBOrderInfoRequest to the verification URL. All five setters
 * should be called before submitOrder, since any field left unset goes into the map as null. The
 * handler given to submitOrder is where ZFBOrderInfoRequest sends its result.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.ZFBOrderInfoRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Builds and posts an Alipay order (same fields as IpayH5OrderInfoProcess). ZFBOrderInfoRequest
 * delivers 7 (the checked order) or 8 (message).
 */
public class ZFBOrderInfoProcess {

    /**
     * These values come from the setters and are sent as title, price, body, code and extend.
     * Price stays text and is sent unchanged.
     */
    private String title;
    private String price;
    private String body;
    private String code;
    private String extend;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void submitOrder(Handler handler) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("sdk_version", AppConfig.getInstance().getVersion());
        map.put("title", title);
        map.put("price", price);
        map.put("body", body);
        // The game and promote fields are read from AppConfig at call time, so a config change
        // applies to the next order.
        map.put("game_id", AppConfig.getInstance().getGameId());
        map.put("game_name", AppConfig.getInstance().getGameName());
        map.put("game_appid", AppConfig.getInstance().getGameAppid());
        map.put("promote_id", AppConfig.getInstance().getPromoteId());
        map.put("promote_account", AppConfig.getInstance().getPromoteAccount());
        map.put("code", code);
        map.put("account", UserSession.getInstance().getAccount());
        // The user_id field carries the session token.
        map.put("user_id", UserSession.getInstance().getToken());
        map.put("extend", extend);
        MCLog.e("ZFBOrderInfoProcess", "fun#post postSign:" + map);
        RequestParams requestParams = new RequestParams();
        try {
            // On an encoding failure requestParams is set to null, and that null is still handed
            // to ZFBOrderInfoRequest below.
            requestParams.setBodyEntity(new StringEntity(SignUtils.sign(map)));
        } catch (UnsupportedEncodingException e) {
            requestParams = null;
            MCLog.e("ZFBOrderInfoProcess", "fun#post UnsupportedEncodingException:" + e);
        }
        // With a null handler the method stops here, after the map is built and signed, so no
        // request goes out.
        if (handler == null) {
            MCLog.e("ZFBOrderInfoProcess", "fun#post handler is null");
            return;
        }
        new ZFBOrderInfoRequest(handler).post(AppConfig.getInstance().getZfbVerificationOrderUrl(), requestParams);
    }
}
