/*
 * Dispatches payment step results, posted as Message codes, to a PayChannelSelector: showing text,
 * opening the platform coin dialog, or starting a payment channel. The selector's context is cast
 * to Activity for the channel launches. Its responseHandler receives results from the WeChat H5
 * helper and the Zfb dispatcher.
 */
package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;
import com.weldatra.paysdk.bean.pay.PayRouter;
import com.weldatra.paysdk.bean.pay.WxH5PayHelper;
import com.weldatra.paysdk.model.ZfbVerificationDetail;

class PayMessageHandler extends Handler {
    final PayChannelSelector payModel;

    PayMessageHandler(PayChannelSelector payModel) {
        this.payModel = payModel;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The loading indicator is dismissed for every message, including codes that fall through
        // to default.
        this.payModel.dismissLoading();
        switch (message.what) {
            case 9:
                this.payModel.handleZfbResult(message.obj);
                break;
            case 24:
                this.payModel.showPtbDialog(message.obj);
                break;
            case 22:
                this.payModel.onPtbPayResult(message.obj);
                break;
            case 23:
                this.payModel.showMessage((String) message.obj);
                break;
            case 69:
                this.payModel.showMessage((String) message.obj);
                break;
            case 67:
                this.payModel.startFanweiPay((PayOrder) message.obj);
                break;
            case 68:
                // msg.obj must be a ZfbVerificationDetail; its order number is stored on the
                // selector and on the MCApi instance before launchWechat runs.
                WxH5PayHelper payHelper = new WxH5PayHelper((Activity) this.payModel.context, this.payModel.responseHandler, message.obj);
                this.payModel.orderNumber = ((ZfbVerificationDetail) message.obj).getOrderNumber();
                MCApiFactory.getMCApi().setOrderNumber(this.payModel.orderNumber);
                payHelper.launchWechat();
                break;
            case 34:
                // After the order is handed to PayRouter, the pay dialog is closed; code 7 instead
                // leaves it open and passes responseHandler, so the outcome comes back through it.
                new PayRouter().startPay(message.obj, (Activity) this.payModel.context, "ChoosePayModel");
                this.payModel.closePayDialog();
                break;
            case 7:
                new ZfbPayDispatcher().pay(message.obj, (Activity) this.payModel.context, "ChoosePayModel", this.payModel.responseHandler);
                break;
            case 8:
                // Codes 8, 35 and 25 put fixed text in front of msg.obj, so a null obj shows as
                // that text followed by "null".
                this.payModel.showMessage("支付失败" + message.obj);
                break;
            case 35:
                this.payModel.showMessage("支付失败:" + message.obj);
                break;
            case 25:
                this.payModel.showMessage("获取平台币出现异常：" + message.obj);
                break;
            case 70:
                this.payModel.showMessage((String) message.obj);
                break;
            default:
                break;
        }

    }
}
