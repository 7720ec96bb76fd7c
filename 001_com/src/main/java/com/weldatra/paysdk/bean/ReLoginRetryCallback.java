package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.utils.MCLog;

class ReLoginRetryCallback implements LoginCallback {
	final PayChannelSelector owner;

	ReLoginRetryCallback(PayChannelSelector choosePayModel) {
		this.owner = choosePayModel;
	}

	@Override
	public void onLoginResult(boolean isSuccess) {
		String _aStr = "ChoosePayModel";
		StringBuilder _strBuilder = new StringBuilder("reLogin res = ");
		MCLog.e(_aStr, _strBuilder.append(isSuccess).toString());
		if (isSuccess) {
			owner.queryPtbInfo();
		} else {
			owner.showError("请登录");
			owner.cancelLoadingDialog();
		}
	}
}
