/*
 * Maps an order verification code to a status text for finishPay: "0" means success, "1" failure
 * and "2" cancel.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.callback.PayStatusCallback;
import com.weldatra.paysdk.utils.MCLog;

class VerifyResultCallback implements PayStatusCallback {
	final PayChannelSelector owner;

	VerifyResultCallback(PayChannelSelector selector) {
		this.owner = selector;
	}

	@Override
	public void onVerifyResult(String result, final String orderId) {
		MCLog.e("ChoosePayModel", "fun # onResult verificationOrderInfo");
		// Any other code calls nothing, so the payment is never finished; a null result throws
		// here.
		if (result.equals("0")) {
			owner.finishPay("100.支付成功");
		} else if (result.equals("1")) {
			owner.finishPay("-100.支付失败");
		} else if (result.equals("2")) {
			owner.finishPay("0.支付取消");
		}
	}
}
