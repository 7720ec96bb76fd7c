package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.weldatra.paysdk.bean.pay.WxPayDispatcher;
import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;

class PayMessageHandler extends Handler {
	final ChoosePayModel owner;

	PayMessageHandler(ChoosePayModel choosePayModel) {
		this.owner = choosePayModel;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.hideLoading();
		switch (msg.what) {
		case 24: {
			Object ptbInfo = msg.obj;
			owner.onPayResponse(ptbInfo);
		}
			break;
		case 8:
			owner.showError("支付失败" + msg.obj);
			break;
		case 9: {
			owner.handlePayResult(msg.obj);
		}
			break;
		case 22: {
			owner.onPayCallbackResult(msg.obj);
		}
			break;
		case 23:
			String str1 = (String) msg.obj;
			owner.showError(str1);
			break;
		case 34: {
			Object o = msg.obj;
			Activity activity = (Activity) owner.context;
			String tag = "ChoosePayModel";
			new WxPayDispatcher().pay(o, activity, tag);
			owner.cancelPayDialog();
		}
			break;
		case 25:
			owner.showError("获取平台币出现异常：" + msg.obj);
			break;
		case 35: {
			owner.showError("支付失败:" + msg.obj);
		}
			break;
		case 67:
			final PayOrder payOrder = (PayOrder) msg.obj;
			owner.onOrderResult(payOrder);
			break;
		case 7: {
			Object o2 = msg.obj;
			Activity activity = (Activity) owner.context;
			Handler handler = owner.handler;
			String tag = "ChoosePayModel";
			new ZfbPayDispatcher().pay(o2, activity, tag, handler);
		}
			break;
		default:
			break;
		}
	}
}
