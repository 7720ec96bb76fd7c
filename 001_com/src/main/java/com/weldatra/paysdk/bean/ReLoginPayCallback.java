/*
 * Handles the outcome of a re-login. Success starts the selected payment; failure shows a login
 * prompt and closes the pay dialog.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.utils.MCLog;

class ReLoginPayCallback implements LoginCallback {
	final PayChannelSelector owner;

	ReLoginPayCallback(PayChannelSelector selector) {
		this.owner = selector;
	}

	@Override
	public void onLoginResult(boolean isSuccess) {
		MCLog.e("ChoosePayModel", "reLogin res = " + isSuccess);
		if (isSuccess) {
			owner.startSelectedPay();
		} else {
			owner.showMessage("请登录");
			owner.closePayDialog();
		}
	}
}
