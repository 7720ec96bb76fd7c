package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.utils.MCLog;

class ReLoginPayCallback implements LoginCallback {
	final PayChannelSelector owner;

	ReLoginPayCallback(PayChannelSelector choosePayModel) {
		this.owner = choosePayModel;
	}

	@Override
	public void onLoginResult(boolean isSuccess) {
		String _aStr = "ChoosePayModel";
		StringBuilder _strBuilder = new StringBuilder("reLogin res = ");
		MCLog.e(_aStr, _strBuilder.append(isSuccess).toString());
		if (isSuccess) {
			owner.startSelectedPay();
		} else {
			owner.showError("请登录");
			owner.cancelLoadingDialog();
		}
	}
}
