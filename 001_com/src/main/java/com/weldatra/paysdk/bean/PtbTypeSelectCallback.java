/*
 * Reacts to the platform-coin type toggle: it checks the matching balance against the order
 * amount, then pays with type "2" for bound coins or "1" for plain coins, or shows a shortage
 * message.
 */
package com.weldatra.paysdk.bean;

import android.view.View;

import com.weldatra.open.MCApiAccessor;
import com.weldatra.paysdk.callback.ViewStateCallback;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.NumberUtils;

class PtbTypeSelectCallback implements ViewStateCallback {
	final PayChannelSelector owner;

	PtbTypeSelectCallback(PayChannelSelector selector) {
		this.owner = selector;
	}



	@Override
	public void onViewToggled(View view, boolean isGameType) {
		MCLog.e("ChoosePayModel", "fun#selectPtbTypeCallback  isGameType = " + isGameType);
		float ptbNum = MCApiAccessor.getMyPay().getAmount();
		if (isGameType) {
			float gameBalance = NumberUtils.toFloat(owner.bindPtbBalance);
			// An exact balance passes: a balance of 10 and an amount of 10 give 0, which satisfies
			// >= 0.
			if (gameBalance - ptbNum >= 0) {
				owner.payWithPtb("2");
			} else {
				owner.showMessage("绑定平台币不足，请使用其它支付方式！");
			}
		} else if (NumberUtils.toFloat(owner.ptbBalance) - ptbNum >= 0) {
			owner.payWithPtb("1");
		} else {
			owner.showMessage("平台币不足，请使用其它支付方式！");
		}
	}
}
