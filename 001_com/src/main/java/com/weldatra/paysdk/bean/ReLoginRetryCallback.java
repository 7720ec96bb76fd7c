/*
 * Handles the outcome of a re-login. Success queries platform-coin info again; failure shows a
 * login prompt and closes the pay dialog.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.utils.MCLog;

class ReLoginRetryCallback implements LoginCallback {
	final PayChannelSelector owner;

	ReLoginRetryCallback(PayChannelSelector selector) {
		this.owner = selector;
	}

	@Override
	public void onLoginResult(boolean isSuccess) {
		MCLog.e("ChoosePayModel", "reLogin res = " + isSuccess);
		if (isSuccess) {
			owner.queryPtbInfo();
		} else {
			owner.showMessage("请登录");
			owner.closePayDialog();
		}
	}
}
