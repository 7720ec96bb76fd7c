/*
 * Login-check callback for the game pay-record dialog. On success it shows a loading dialog and
 * requests a page of records; on failure it only shows a login hint.
 */
package com.weldatra.paysdk.dialogfragment;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginResultCallback;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;

/**
 * Runs after a login check before the pay records are loaded.
 */
class GamePayRecordCallback implements LoginResultCallback {
    /**
     * Fragment that receives the loading dialog and performs the page request.
     */
    final GamePayRecordDialogFragment fragment;

    GamePayRecordCallback(GamePayRecordDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public void onResult(boolean loginSuccess) {
        if (loginSuccess) {
            // The loading dialog is stored on the fragment before the page request, so
            // GamePayRecordHandler can close it when the response arrives.
            this.fragment.loadingDialog = (new MCTipDialogBuilder()).setMessage("加载中...").show(this.fragment.context, fragment.getFragmentManager());
            this.fragment.requestPage();
        } else {
            // On a failed login check, no page request is made and only a toast is shown.
            Toast.makeText(this.fragment.context, "获取充值记录失败,请登录", Toast.LENGTH_SHORT).show();
        }

    }
}
