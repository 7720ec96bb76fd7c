package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * Base for the SDK screens. Layouts, view ids and drawables are resolved by resource name at run
 * time through ResourceUtils.
 */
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
}
