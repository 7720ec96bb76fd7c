/*
 * Builds the order map from the setters, app config and session, signs and posts it through
 * SignedPostRequest, and answers on the handler from an inner callback. Status "1" fills
 * WxPayParams from token_id, appid, pay_sign and ext. Any other status, bad JSON or a network
 * failure sends a text. The handler is checked before anything is built, so a null handler sends
 * no request.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.SignedPostRequest;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.model.WxPayParams;
import com.weldatra.paysdk.utils.MCLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places a WeChat order (same fields as the Alipay order). The result is 34 (WxPayParams) or 35
 * (message).
 */
public class WxOrderRequest {

    /**
     * These setter values map to differently named request fields: productName to title,
     * description to body, payType to code, and extendInfo to extend.
     */
    private String productName;
    private String price;
    private String description;
    private String extendInfo;
    private String payType;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void execute(final Handler handler) {
        if (handler == null) {
            MCLog.e("WxOrderRequest", "fun#post handler is null");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // sdk_version and the game and promote fields are read from AppConfig at call time.
        map.put("sdk_version", AppConfig.getInstance().getVersion());
        map.put("title", productName);
        map.put("price", price);
        map.put("body", description);
        map.put("game_id", AppConfig.getInstance().getGameId());
        map.put("game_name", AppConfig.getInstance().getGameName());
        map.put("game_appid", AppConfig.getInstance().getGameAppid());
        map.put("promote_id", AppConfig.getInstance().getPromoteId());
        map.put("promote_account", AppConfig.getInstance().getPromoteAccount());
        map.put("code", payType);
        map.put("account", UserSession.getInstance().getAccount());
        // The user_id field carries the session token.
        map.put("user_id", UserSession.getInstance().getToken());
        map.put("extend", extendInfo);
        MCLog.e("WxOrderRequest", "fun#post postSign:" + map);
        // The anonymous callback captures the handler, which is why the parameter is final.
        new SignedPostRequest().post(1, AppConfig.getInstance().getWftOrderInfoUrl(), map,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(ResponseParser.parse("WxOrderRequest", responseInfo));
                            // Only status "1" counts as success. "0", any other value or a missing
                            // status all go to 35 with return_msg, which is empty if absent.
                            if ("1".equals(json.optString("status"))) {
                                WxPayParams params = new WxPayParams();
                                // Each field is copied with optString, so a missing one gives an
                                // empty string rather than an error. The handler gets a
                                // WxPayParams even if, say, pay_sign is absent.
                                params.setTokenId(json.optString("token_id"));
                                params.setWxAppId(json.optString("appid"));
                                params.setPaySign(json.optString("pay_sign"));
                                params.setExt(json.optString("ext"));
                                handler.sendMessage(handler.obtainMessage(34, params));
                            } else {
                                handler.sendMessage(handler.obtainMessage(35, json.optString("return_msg")));
                            }
                        } catch (JSONException e) {
                            // Only JSONException, raised when the parsed text is not a JSON
                            // object, maps to 35 with the parse error text.
                            handler.sendMessage(handler.obtainMessage(35, "解析数据异常"));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        MCLog.e("WxOrderRequest", "onFailure" + msg);
                        // A network failure also sends 35. Code 35 therefore covers server
                        // refusals, parse errors and transport errors, and only the text differs.
                        handler.sendMessage(handler.obtainMessage(35, "网络异常"));
                    }
                });
    }
}
