/*
 * Picks the bound or the ordinary platform coin balance when the coin type is toggled, and pays
 * with coins only if that balance covers the current order amount.
 */
package com.weldatra.paysdk.bean;

import android.view.View;

import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.callback.ViewStateCallback;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.NumberUtils;

class PtbTypeSelectListener implements ViewStateCallback {
    final PayChannelSelector payModel;

    PtbTypeSelectListener(PayChannelSelector payModel) {
        this.payModel = payModel;
    }

    @Override
    public void onViewToggled(View view, boolean isGameType) {
        MCLog.e("ChoosePayModel", "fun#selectPtbTypeCallback  isGameType = " + isGameType);
        float price = ApiCallback.getMyPay().getAmount();
        if (isGameType) {
            // Balances are strings parsed by NumberUtils.toFloat. With a bound balance of "10", an
            // order of 10.0 leaves 0, which passes and pays with type "2"; an order of 12.0 leaves
            // -2, which shows the shortage message.
            if (NumberUtils.toFloat(this.payModel.bindPtbBalance) - price >= 0.0F) {
                this.payModel.payWithPtb("2");
            } else {
                this.payModel.showMessage("绑定平台币不足，请使用其它支付方式！");
            }
        } else if (NumberUtils.toFloat(this.payModel.ptbBalance) - price >= 0.0F) {
            this.payModel.payWithPtb("1");
        } else {
            this.payModel.showMessage("平台币不足，请使用其它支付方式！");
        }
    }
}
