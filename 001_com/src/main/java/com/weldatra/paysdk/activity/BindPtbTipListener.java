/*
 * Click listener on the personal-info screen that shows a toast explaining that bound platform
 * coins can only be used in the current game.
 */
package com.weldatra.paysdk.activity;

import android.view.View;

import com.weldatra.paysdk.utils.ToastUtils;

class BindPtbTipListener implements View.OnClickListener{
	final MCPersonalInfoActivity activity;
	
	BindPtbTipListener(MCPersonalInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.show(activity.getApplicationContext(), "绑定平台币只能在当前游戏中使用");
	}
}
