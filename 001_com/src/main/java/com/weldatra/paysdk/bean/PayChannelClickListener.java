package com.weldatra.paysdk.bean;

import android.view.View;

class PayChannelClickListener implements View.OnClickListener {
	final ChoosePayModel owner;

	PayChannelClickListener(ChoosePayModel choosePayModel) {
		this.owner = choosePayModel;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == owner.payButton.getId()) {
			owner.checkLoginThenPay();
		} else if (v.getId() == owner.ptbPayButton.getId()) {
			owner.checkLoginThenRequestPtb();
		} else if (v.getId() == owner.ptbLayout.getId()) {
			owner.selectedType = "llPTB";
		} else if (v.getId() == owner.jbyLayout.getId()) {
			owner.selectedType = "llJBY";
		} else if (v.getId() == owner.wxLayout.getId()) {
			owner.selectedType = "llWX";
		} else if (v.getId() == owner.zfbLayout.getId()) {
			owner.selectedType = "llZFB";
		}
		owner.checkCurrentSelectedPayMethod(owner.selectedType);
	}
}
