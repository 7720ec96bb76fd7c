package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.utils.MCLog;

class ReLoginRetryCallback implements LoginCallback {
	final PayChannelSelector owner;

	ReLoginRetryCallback(PayChannelSelector selector) {
		this.owner = selector;
	}

	@Override
	public void onLoginResult(boolean isSuccess) {
		String tag = "ChoosePayModel";
		StringBuilder builder = new StringBuilder("reLogin res = ");
		MCLog.e(tag, builder.append(isSuccess).toString());
		if (isSuccess) {
			owner.queryPtbInfo();
		} else {
			owner.showError("请登录");
			owner.cancelLoadingDialog();
		}
	}
}
