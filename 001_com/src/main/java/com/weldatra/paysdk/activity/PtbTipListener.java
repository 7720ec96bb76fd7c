/*
 * Click listener that shows a toast saying platform coins can be used in any game on the platform.
 */
package com.weldatra.paysdk.activity;

import android.view.View;

import com.weldatra.paysdk.utils.ToastUtils;

class PtbTipListener implements View.OnClickListener{
	final MCPersonalInfoActivity activity;
	
	PtbTipListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.show(activity.getApplicationContext(), "平台币可以在平台任意游戏使用");
	}
}
