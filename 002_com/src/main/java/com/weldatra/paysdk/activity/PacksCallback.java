/*
 * Login-result callback for the packs activity: success makes it fetch packs; failure shows a
 * login-required toast and finishes the activity.
 */
package com.weldatra.paysdk.activity;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginResultCallback;

class PacksCallback implements LoginResultCallback {
	final MCPacksActivity packsActivity;

	PacksCallback(MCPacksActivity activity) {
		this.packsActivity = activity;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			this.packsActivity.fetchPacks();
			return;
		}
		Toast.makeText(this.packsActivity, "获取礼包失败,请登录", Toast.LENGTH_SHORT).show();
		this.packsActivity.finish();
	}
}
