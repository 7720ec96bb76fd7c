package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.utils.MCLog;

class ReLoginPayCallback implements LoginCallback {
	final PayChannelSelector owner;

	ReLoginPayCallback(PayChannelSelector selector) {
		this.owner = selector;
	}

	@Override
	public void onLoginResult(boolean isSuccess) {
		String tag = "ChoosePayModel";
		StringBuilder builder = new StringBuilder("reLogin res = ");
		MCLog.e(tag, builder.append(isSuccess).toString());
		if (isSuccess) {
			owner.startSelectedPay();
		} else {
			owner.showError("请登录");
			owner.cancelLoadingDialog();
		}
	}
}
