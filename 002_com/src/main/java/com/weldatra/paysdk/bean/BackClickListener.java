package com.weldatra.paysdk.bean;

import android.view.View;

import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * Both icons cancel with an empty result string. iv_mch_pay_item does so only from its second tap
 * on, and payItemTapCount is never reset.
 */
class BackClickListener implements View.OnClickListener {
    final PayChannelSelector chooser;

    BackClickListener(PayChannelSelector channelSelector) {
        super();
        chooser = channelSelector;
    }

    public void onClick(View v) {
        if (v.getId() == chooser.getResId("iv_mch_pay_back")) {
            // An empty string is how cancellation reaches the merchant callback.
            ApiCallback.getMyPay().getPayCallback().callback("");
            chooser.closePayDialog();
            chooser.showMessage("支付取消");
        } else if (v.getId() == chooser.getResId("iv_mch_pay_item")) {
            // The first tap only shows a notice, a later tap cancels the payment
            if (chooser.payItemTapCount == 0) {
                ToastUtils.show(chooser.context, "请期待");
                chooser.payItemTapCount = chooser.payItemTapCount + 1;
            } else {
                ApiCallback.getMyPay().getPayCallback().callback("");
                chooser.closePayDialog();
                chooser.showMessage("支付取消");
            }
        }
    }

}
