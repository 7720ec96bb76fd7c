/*
 * Pays an order with platform coins. The setters supply the title, price, extend value and coin
 * type, and post adds the SDK, game and promoter values from AppConfig plus the session account
 * and token. The map goes through SignedPostRequest to the PTB pay-order URL. The callback always
 * answers with the same message code and leaves it to the receiver to tell success, a server
 * refusal and a failure apart, using the OrderDetail fields or a null object.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.SignedPostRequest;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.model.OrderDetail;
import com.weldatra.paysdk.utils.MCLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an order with platform coins. The result is always 22: an OrderDetail for any parsed reply
 * (status "1" = paid), null when the reply could not be had or read.
 */
public class PtbPayProcess {

    /**
     * Sent as the title parameter.
     */
    private String goodsName;
    /**
     * Kept as a string and sent unchanged as price.
     */
    private String goodsPrice;
    /**
     * Passed through as the extend parameter without being read here.
     */
    private String extend;
    // coin type chosen in the platform-coin dialog
    private String payType;

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Returns at once without a handler, so the order is never sent.
     */
    public void post(final Handler handler) {
        if (handler == null) {
            MCLog.e("PtbPayProcess", "fun#post handler is null");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("sdk_version", AppConfig.getInstance().getVersion());
        params.put("title", goodsName);
        params.put("price", goodsPrice);
        params.put("extend", extend);
        // The coin type goes under code, the same key other requests use for field selectors.
        params.put("code", payType);
        params.put("game_id", AppConfig.getInstance().getGameId());
        params.put("game_name", AppConfig.getInstance().getGameName());
        params.put("game_appid", AppConfig.getInstance().getGameAppid());
        params.put("promote_id", AppConfig.getInstance().getPromoteId());
        params.put("promote_account", AppConfig.getInstance().getPromoteAccount());
        params.put("account", UserSession.getInstance().getAccount());
        params.put("user_id", UserSession.getInstance().getToken());
        MCLog.e("PtbPayProcess", "fun#ptb_pay params:" + params);
        new SignedPostRequest().post(1, AppConfig.getInstance().getPtbPayOrderUrl(), params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Stays null if parsing fails, which is what marks an unreadable reply to
                        // the receiver.
                        OrderDetail orderDetail = null;
                        try {
                            JSONObject json = new JSONObject(ResponseParser.parse("PtbPayProcess", responseInfo));
                            // Created only after the reply has parsed as JSON, so a parse error
                            // leaves orderDetail null.
                            orderDetail = new OrderDetail();
                            // The raw status is stored whether or not it is "1", so the receiver
                            // must check it; a missing status becomes "".
                            orderDetail.setOrderStatus(json.optString("status"));
                            orderDetail.setStatusDesc(json.optString("return_msg"));
                            // The order number is read even on a refusal, and it may then be "".
                            orderDetail.setOrderNumber(json.optString("out_trade_no"));
                        } catch (JSONException e) {
                            MCLog.e("PtbPayProcess", "fun#post JSONException:" + e);
                        }
                        // Sent on both paths; with status "0" this still delivers an OrderDetail,
                        // not null.
                        handler.sendMessage(handler.obtainMessage(22, orderDetail));
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        MCLog.e("PtbPayProcess", "onFailure" + msg);
                        // A network failure gives the same code with a null object, the same as a
                        // parse error.
                        handler.sendMessage(handler.obtainMessage(22, null));
                    }
                });
    }
}
