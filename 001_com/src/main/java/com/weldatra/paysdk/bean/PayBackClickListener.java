package com.weldatra.paysdk.bean;

import android.view.View;

import com.weldatra.open.MCApiAccessor;
import com.weldatra.paysdk.utils.ToastUtils;

class PayBackClickListener implements View.OnClickListener {
	final ChoosePayModel owner;

	PayBackClickListener(ChoosePayModel choosePayModel) {
		this.owner = choosePayModel;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == owner.resId("iv_mch_pay_back")) {
			MCApiAccessor.getMyPay2().getPck().callback("");
			owner.cancelPayDialog();
			owner.showError("支付取消");
		} else if (v.getId() == owner.resId("iv_mch_pay_item")) {
			if (owner.clickCount == 0) {
				ToastUtils.show(owner.context, "请期待");
				owner.clickCount++;
			} else {
				MCApiAccessor.getMyPay2().getPck().callback("");
				owner.cancelPayDialog();
				owner.showError("支付取消");
			}
		}
	}
}
