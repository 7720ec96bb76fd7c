/*
 * Stores the title, price, code and note set by the caller. pay then builds a parameter map from
 * title, price and code plus game data from AppConfig and the session token from UserSession. It
 * signs the map with SignUtils and sends the signed string as a raw POST body. Setters must run
 * before pay, since pay reads the fields once.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.request.JBYPayRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * Posts a signed payment to AppConfig's Jubaobar pay URL, and JBYPayRequest passes the result to the
 * handler.
 */
public class JBYPayProcess {

    //备注
    private String note;
    //标题
    private String title;
    //价格
    private String price;
    private String code;


    /**
     * Any field not set before this call is put into the map as a null value.
     */
    public void pay(Handler handler) {
        Map paramMap = new HashMap();

        // The SDK version comes from AppConfig here, unlike the fixed "0" that CheckPwdProcess
        // sends.
        paramMap.put("sdk_version", AppConfig.getInstance().getVersion());//SDK版本
        paramMap.put("title", title);//商品名称
        paramMap.put("price", price);//价格
        paramMap.put("game_id", AppConfig.getInstance().getGameId());
        paramMap.put("game_name", AppConfig.getInstance().getGameName());
        paramMap.put("game_appid", AppConfig.getInstance().getGameAppid());
        // The "user_id" key carries the session token, not the account name.
        paramMap.put("user_id", UserSession.getInstance().getToken());//用户ID
        paramMap.put("code", code);
        String signedBody = SignUtils.sign(paramMap);
        RequestParams postParams = null;
        // The logged map matches the map that was just signed, so the log shows exactly the
        // parameters sent.
        MCLog.e("JBYPayProcess", "fun#jby_pay params:" + paramMap);
        try {
            postParams = new RequestParams();
            StringEntity bodyEntity = new StringEntity(signedBody);
            postParams.setBodyEntity(bodyEntity);
        } catch (UnsupportedEncodingException e) {
            postParams = null;
            MCLog.e("JBYPayProcess", "fun#jby_pay UnsupportedEncodingException:" + e);
        }
        // A null handler or a failed body build only logs here; JBYPayRequest is never created, so
        // the handler gets no message.
        if ((handler == null) || (postParams == null)) {
            MCLog.e("JBYPayProcess", "fun#post handler is null or url is null");
        } else {
            new JBYPayRequest(handler).post(AppConfig.getInstance().getJubaobarPayUrl(), postParams);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCode(String code) {
        this.code = code;
    }


}
