/*
 * Binds to the looper of the thread that creates it, since it uses the no-argument Handler
 * constructor, so the selector must build it on a thread with a looper. Each message dismisses the
 * selector's loading dialog before handing the order to WxPayDirect.
 */
package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.bean.pay.WxPayDirect;

/**
 * Expects a String in obj. It closes the loading dialog, then starts WxPayDirect, which needs an
 * Activity context.
 */
class WxDirectPayHandler extends Handler {
	final PayChannelSelector chooser;

	WxDirectPayHandler(PayChannelSelector channelSelector) {
		super();
		chooser = channelSelector;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		chooser.dismissLoading();
		new WxPayDirect().pay((String) msg.obj,
				(Activity) chooser.context, "ChoosePayModel");
	}
}
