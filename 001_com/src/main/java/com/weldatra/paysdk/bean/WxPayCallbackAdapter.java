package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.callback.PayResultCallback;

class WxPayCallbackAdapter implements PayResultCallback {
	final ChoosePayModel owner;

	WxPayCallbackAdapter(ChoosePayModel choosePayModel) {
		this.owner = choosePayModel;
	}

	@Override
	public void onStatusText(String result) {
		owner.callbackPayResult(result);
	}
}
