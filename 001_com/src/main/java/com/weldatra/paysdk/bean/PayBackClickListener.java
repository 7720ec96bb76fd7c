/*
 * Handles clicks in the pay dialog. The back button cancels at once. The pay-item button only
 * shows a toast on its first tap and cancels on any later tap.
 */
package com.weldatra.paysdk.bean;

import android.view.View;

import com.weldatra.open.MCApiAccessor;
import com.weldatra.paysdk.utils.ToastUtils;

class PayBackClickListener implements View.OnClickListener {
	final PayChannelSelector owner;

	PayBackClickListener(PayChannelSelector selector) {
		this.owner = selector;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == owner.getResId("iv_mch_pay_back")) {
			// Cancelling sends an empty string to the pay callback before the dialog closes.
			MCApiAccessor.getMyPay().getPayCallback().callback("");
			owner.closePayDialog();
			owner.showMessage("支付取消");
		} else if (v.getId() == owner.getResId("iv_mch_pay_item")) {
			if (owner.payItemTapCount == 0) {
				ToastUtils.show(owner.context, "请期待");
				owner.payItemTapCount++;
			} else {
				MCApiAccessor.getMyPay().getPayCallback().callback("");
				owner.closePayDialog();
				owner.showMessage("支付取消");
			}
		}
	}
}
