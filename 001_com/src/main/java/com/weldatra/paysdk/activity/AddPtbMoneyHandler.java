/*
 * Dispatches messages posted to the recharge activity by their what code. Code 7 hands msg.obj to
 * ZfbPayDispatcher, 34 hands it to WxPayDispatcher and 67 casts it to a PayOrder for payWithJby.
 * Codes 9 and 37 forward it to result methods, while 8, 35 and 38 show toasts, and 38 also
 * finishes the activity.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.weldatra.paysdk.bean.pay.WxPayDispatcher;
import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;

class AddPtbMoneyHandler extends Handler {
	
	final MCAddPtbMoneyActivity activity;

	AddPtbMoneyHandler(MCAddPtbMoneyActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 7:
			new ZfbPayDispatcher().pay(msg.obj, (Activity) activity.context,
					"MCAddPtbMoneyActivity", activity.handler);
			break;
		case 8:
			activity.showToast("支付宝：下单失败");
			break;
		case 9:
			activity.onPayResult(msg.obj);
			break;
		case 34:
			new WxPayDispatcher().pay(msg.obj, (Activity) activity.context,
					"MCAddPtbMoneyActivity");
			break;
		case 35:
			activity.showToast(String.valueOf(msg.obj));
			break;
		case 37:
			activity.onAccountChecked(msg.obj);
			break;
		case 38:
			String error = (String) msg.obj;
			activity.showToast(error);
			activity.finish();
			break;
		case 67:
			PayOrder order = (PayOrder) msg.obj;
			activity.payWithJby(order);
			break;
		default:
			break;
		}

		// This runs after every code, unknown ones included, so the loading indicator is dismissed
		// for each message.
		activity.dismissLoading();
	}
}
