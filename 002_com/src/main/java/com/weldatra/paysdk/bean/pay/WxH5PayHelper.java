/*
 * Holds the activity, handler and order given at construction and acts on them only when
 * launchWechat runs. The order must be a ZfbVerificationDetail, whose zfbResult carries the page
 * address.
 */
package com.weldatra.paysdk.bean.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.model.ZfbVerificationDetail;
import com.weldatra.paysdk.utils.MCLog;

/**
 * WeChat pay through the iPay H5 page: opens the checked order's pay page (the decoded tn) and sets
 * AppConfig.defaultValue to "1", so the next payResult / onResume asks the server (front_notify)
 * whether the order was paid. A bad order or no page viewer sends 70 with a message.
 */
public class WxH5PayHelper {
	private final Activity activity;
	private final Handler handler;
	private final Object order;

	public WxH5PayHelper(Activity activity, Handler handler, Object order) {
		this.activity = activity;
		this.handler = handler;
		this.order = order;
	}

	public void launchWechat() {
		// The cast runs before the null check. A null order passes the cast and reaches the 70
		// message, but an object of another type throws ClassCastException.
		ZfbVerificationDetail detail = (ZfbVerificationDetail) order;
		if (detail == null || TextUtils.isEmpty(detail.getZfbResult())) {
			handler.sendMessage(handler.obtainMessage(70, "微信订单为空"));
			return;
		}
		MCLog.e("WxH5PayHelper", "pay page = " + detail.getZfbResult());
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getZfbResult())));
			// The flag is set only after startActivity returns, so a failed launch leaves
			// AppConfig.defaultValue unchanged.
			AppConfig.defaultValue = "1";
		} catch (ActivityNotFoundException e) {
			handler.sendMessage(handler.obtainMessage(70, "无法打开微信支付页面"));
		}
	}
}
