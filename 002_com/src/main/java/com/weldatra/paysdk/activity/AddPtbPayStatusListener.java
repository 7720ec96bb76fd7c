/*
 * Reacts to a verification status. "0" refreshes the balance, "1" and "2" toast a failure or
 * cancel message, and any other status is ignored.
 */
package com.weldatra.paysdk.activity;

import com.weldatra.paysdk.callback.PayStatusCallback;
import com.weldatra.paysdk.utils.ToastUtils;

class AddPtbPayStatusListener implements PayStatusCallback {
    final MCAddPtbMoneyActivity activity;

    AddPtbPayStatusListener(MCAddPtbMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerifyResult(String status, String message) {
        if(status.equals("0")) {
            // Exceptions from the refresh are printed and swallowed, so this branch never throws.
            try {
                this.activity.refreshPtbBalance("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(status.equals("1")) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "充值失败");
        } else if(status.equals("2")) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "充值取消");
        }

    }
}
