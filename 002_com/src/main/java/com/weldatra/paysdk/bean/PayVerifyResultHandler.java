/*
 * Maps an order verification status to the text passed to PayChannelSelector.finishPay; orderId is
 * not read.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.callback.PayStatusCallback;
import com.weldatra.paysdk.utils.MCLog;

class PayVerifyResultHandler implements PayStatusCallback {
    final PayChannelSelector payModel;

    PayVerifyResultHandler(PayChannelSelector payModel) {
        this.payModel = payModel;
    }

    @Override // com.weldatra.paysdk.callback.PayStatusCallback
    public void onVerifyResult(String status, String orderId) {
        MCLog.e("ChoosePayModel", "fun # onResult verificationOrderInfo");
        // Status "0", "1" and "2" produce texts starting with 100, -100 and 0; any other status
        // makes no finishPay call.
        if (status.equals("0")) {
            this.payModel.finishPay("100.\u652f\u4ed8\u6210\u529f");
        } else if (status.equals("1")) {
            this.payModel.finishPay("-100.\u652f\u4ed8\u5931\u8d25");
        } else if (status.equals("2")) {
            this.payModel.finishPay("0.\u652f\u4ed8\u53d6\u6d88");
        }
    }
}
