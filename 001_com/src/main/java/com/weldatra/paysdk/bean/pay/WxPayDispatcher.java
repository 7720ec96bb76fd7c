/*
 * Routes a WeChat order by PayConfig.channel. "WX" goes to WxPayHandler and the installed plugin,
 * and "wx" goes straight to the switfpass PayPlugin as an app payment. Before routing, it stores
 * the order's WeChat app id in AppConfig when one is present, so payByWxApp reads it from there.
 */
package com.weldatra.paysdk.bean.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.model.WxPayParams;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

/**
 * Description ：支付渠道加载到本地（微信支付）
 */
public class WxPayDispatcher {

    /**
     * 分发器
     * 判断加载那个渠道，进行支付
     */
    public void pay(Object order, Activity mContext, String logTag) {
        // The cast throws for any object that is not a WxPayParams; only null is handled below.
        WxPayParams wxOrder = (WxPayParams) order;
        if (wxOrder == null) {

            ToastUtils.show(mContext, "服务器开小差");
            MCLog.e(logTag + "-> WxPay", "服务器开小差");
            return;
        }

        if(!TextUtils.isEmpty(wxOrder.getWxAppId())){
            AppConfig.getInstance().setWxAppId(wxOrder.getWxAppId());
        }

        MCLog.e(logTag + "-> WxPay", "wxappid = " + AppConfig.getInstance().getWxAppId());
        MCLog.e(logTag + "-> WxPay", "tokenid = " + wxOrder.getTokenId());
            // PayConfig.channel must already be set, which initZfbChannel does. Any value other
            // than these two starts no payment at all.
            if (PayConfig.channel.equals("WX")) {
                WxPayHandler wxPay=new WxPayHandler();
                wxPay.pay(wxOrder, mContext,logTag);
            } else if (PayConfig.channel.equals("wx")) {
                payByWxApp(mContext, wxOrder);
            }
    }

    private void payByWxApp(Activity mContext, WxPayParams wxOrder) {
        // Builds the request from the order's token id, the app-pay trade type and the app id
        // stored in AppConfig just above.
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(wxOrder.getTokenId());
        msg.setTradeType(MainApplication.WX_APP_TYPE);
        msg.setAppId(AppConfig.getInstance().getWxAppId());
        PayPlugin.unifiedAppPay(mContext, msg);
    }


}
