/*
 * Receives the login outcome for PacksDialogFragment: success calls its requestPacks, while
 * failure only shows a short toast and requests nothing.
 */
package com.weldatra.paysdk.dialogfragment;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginResultCallback;

class PacksLoginCallback implements LoginResultCallback {
    final PacksDialogFragment packsFragment;
    PacksLoginCallback(PacksDialogFragment fragment) {
        this.packsFragment = fragment;
    }

    @Override
    public void onResult(boolean loginSuccess) {
        if(loginSuccess){
            packsFragment.requestPacks();
        }else{
            Toast.makeText(packsFragment.context, "获取礼包失败,请登录", Toast.LENGTH_SHORT).show();
        }
    }
}
