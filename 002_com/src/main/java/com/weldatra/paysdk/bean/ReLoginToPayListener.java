/*
 * Resumes the selected payment after a re-login succeeds; on failure it asks the user to log in
 * and closes the pay dialog without calling startSelectedPay.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.utils.MCLog;

class ReLoginToPayListener implements LoginResultCallback {
    final PayChannelSelector payModel;

    ReLoginToPayListener(PayChannelSelector payModel) {
        this.payModel = payModel;
    }

    @Override // com.weldatra.paysdk.bean.LoginResultCallback
    public void onResult(boolean success) {
        MCLog.e("ChoosePayModel", "reLogin res = " + success)   ;
        if (success) {
            this.payModel.startSelectedPay();
        } else {
            this.payModel.showMessage("请登录");
            this.payModel.closePayDialog();
        }
    }
}
