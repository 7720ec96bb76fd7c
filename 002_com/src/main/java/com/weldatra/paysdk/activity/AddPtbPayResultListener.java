/*
 * Handles the top-up result text. It logs it, then shows success and refreshes the balance when
 * the text starts with "100", and shows failure otherwise.
 */
package com.weldatra.paysdk.activity;

import com.weldatra.paysdk.callback.PayResultCallback;
import com.weldatra.paysdk.utils.MCLog;

class AddPtbPayResultListener implements PayResultCallback {
    final MCAddPtbMoneyActivity activity;

    AddPtbPayResultListener(MCAddPtbMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusText(String result) {
        MCLog.e("MCAddPtbMoneyActivity", "支付结果==" + result);
        // A result starting with "100" means the top-up succeeded
        if ("100".equals(result.substring(0, 3))) {
            this.activity.showMessage("充值成功！");

            // A failed refresh is only printed, so the callback still returns normally.
            try {
                this.activity.refreshPtbBalance("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.activity.showMessage("充值失败！");
        }

    }
}
