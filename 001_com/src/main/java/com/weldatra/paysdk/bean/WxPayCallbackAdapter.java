package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.callback.WXPayCallback;

class WxPayCallbackAdapter implements WXPayCallback {
	final ChoosePayModel owner;

	WxPayCallbackAdapter(ChoosePayModel choosePayModel) {
		this.owner = choosePayModel;
	}

	@Override
	public void pay(String result) {
		owner.callbackPayResult(result);
	}
}
