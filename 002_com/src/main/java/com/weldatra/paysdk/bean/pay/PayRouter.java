/*
 * Checks WeChat payment parameters and passes them to one of two payment paths, chosen by the
 * global PayConfig.channel. If the server sent a WeChat app id, it first replaces the app-wide
 * one.
 */
package com.weldatra.paysdk.bean.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.model.WxPayParams;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;

public class PayRouter {
	
	/**
	 * takes wxPayParams and performs pay task
	 * @param payParams WxPayParams
	 */
	public void startPay(Object payParams, Activity activity, String TAG){
		// Any non-null object that is not a WxPayParams makes this cast throw ClassCastException.
		// Only null is reported to the user.
		WxPayParams wxPayParams = (WxPayParams) payParams;
		if (wxPayParams == null) {
			ToastUtils.show(activity, "服务器开小差");
			MCLog.e(TAG + "-> WxPay", "服务器开小差");
			return;
		}else{
			//If the server sent a wx app id, it replaces the configured one
			if (!TextUtils.isEmpty(wxPayParams.getWxAppId())) {
				AppConfig.getInstance().setWxAppId(wxPayParams.getWxAppId());
			}
		}

		MCLog.e(TAG + "-> WxPay", "wxappid = " + AppConfig.getInstance().getWxAppId());
		MCLog.e(TAG + "-> WxPay", "tokenid = " + wxPayParams.getTokenId());
		
		// "WX" sends the full params to WxPayHandler, and "WX2" sends only the pay sign to
		// WxPayDirect. "wx" or any other value starts no payment.
		if (PayConfig.channel.equals("WX")) {
			//平台微信支付
			MCLog.e(TAG + "-->WxPay", "威富通控件支付");
			WxPayHandler helper = new WxPayHandler();
			helper.pay(wxPayParams, activity, TAG);
		} else if (PayConfig.channel.equals("wx")) {
			
		} else if (PayConfig.channel.equals("WX2")) {
			//微信官方
			MCLog.e(TAG + "-->WxPay", "微信官方控件支付");
			WxPayDirect payDirect = new WxPayDirect();
			payDirect.pay(wxPayParams.getPaySign(), activity, TAG);
		}

	}

}
