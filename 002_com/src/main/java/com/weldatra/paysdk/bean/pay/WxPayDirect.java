/*
 * Logs the incoming pay signature at error level under the caller's tag plus "-> WxPay", then
 * shows a fixed toast on the given activity, so no payment request is ever made.
 */
package com.weldatra.paysdk.bean.pay;

import android.app.Activity;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * The official WeChat pay path (channel "WX2"). The WeChat SDK is not part of this build, so it
 * only tells the user; it never pays.
 */
public class WxPayDirect {

	public void pay(String paySign, Activity activity, String TAG) {
		MCLog.e(TAG + "-> WxPay", "paySign = " + paySign);
		ToastUtils.show(activity, "微信支付不可用");
	}
}
