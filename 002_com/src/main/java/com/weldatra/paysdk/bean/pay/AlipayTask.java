/*
 * Runs an Alipay payment off the caller's thread and posts the raw result string to the given
 * Handler, so the result is handled on the Handler's thread.
 */
package com.weldatra.paysdk.bean.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {
	private final Activity activity;
	private final String orderInfo;
	private final Handler handler;
	
	final ZfbPayDispatcher owner;
	
	AlipayTask(ZfbPayDispatcher owner, Activity activity, String orderInfo, Handler handler) {
		this.owner = owner;
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		//构造支付对象
		PayTask aliPay = new PayTask(activity);
		//调用支付接口并获取支付结果
		String result = aliPay.pay(orderInfo, true);

		//传递给handler
		Message msg = new Message();
		// Handlers that take this message tell the Alipay result apart by what == 9.
		msg.what = 9;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
