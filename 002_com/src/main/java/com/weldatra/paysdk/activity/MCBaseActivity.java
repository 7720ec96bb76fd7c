/*
 * Base activity that logs onCreate and resolves layout, view id and drawable resources by name at
 * run time through ResourceUtils. It offers two sets of lookups, getLayoutId, getIdRes,
 * getDrawableId and getLayoutResId, getIdResId, getDrawableResId, each calling a different
 * ResourceUtils method; MCAddPtbMoneyActivity uses the second set.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

public class MCBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MCLog.e("MCBaseActivity", "fun#onCreate");
		super.onCreate(savedInstanceState);
	}

	protected int getLayoutId(String name) {
		return ResourceUtils.getLayout(this, name);
	}

	protected int getIdRes(String name) {
		return ResourceUtils.getId(this, name);
	}

	protected int getDrawableId(String name) {
		return ResourceUtils.getDrawable(this, name);
	}

	protected int getLayoutResId(String name){
		return ResourceUtils.getLayoutId(this, name);
	}

	protected int getIdResId(String name){
		return ResourceUtils.getViewId(this, name);
	}
	
	protected int getDrawableResId(String name){
		return ResourceUtils.getDrawableId(this, name);
	}
}
