/*
 * Forwards each status text from the pay result callback, unchanged, to the selector's finishPay
 * to end the payment.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.callback.PayResultCallback;

class WxPayCallbackAdapter implements PayResultCallback {
	final PayChannelSelector owner;

	WxPayCallbackAdapter(PayChannelSelector selector) {
		this.owner = selector;
	}

	@Override
	public void onStatusText(String result) {
		owner.finishPay(result);
	}
}
