/*
 * Takes the status text from a PayResultCallback and passes it unchanged to finishPay on the
 * selector given at construction.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.callback.PayResultCallback;

class PayStatusForwarder implements PayResultCallback {
    final PayChannelSelector payModel;

    PayStatusForwarder(PayChannelSelector payModel) {
        this.payModel = payModel;
    }

    @Override // com.weldatra.paysdk.callback.PayResultCallback
    public void onStatusText(String status) {
        this.payModel.finishPay(status);
    }
}
