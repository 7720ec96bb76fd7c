/*
 * Dispatches messages sent to the top-up activity by msg.what. Some codes start a payment flow
 * with msg.obj, and others show a text or pass the object on to the activity. Every message ends
 * by dismissing the activity's dialog.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;
import com.weldatra.paysdk.bean.pay.PayRouter;
import com.weldatra.paysdk.bean.pay.WxH5PayHelper;
import com.weldatra.paysdk.model.ZfbVerificationDetail;
import com.fanwei.jubaosdk.shell.PayOrder;

class AddPtbMessageHandler extends Handler {
    final MCAddPtbMoneyActivity activity;

    AddPtbMessageHandler(MCAddPtbMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
        case 7:
            ZfbPayDispatcher alipayPayer = new ZfbPayDispatcher();
            // Code 7 hands the order object, the activity as context and the activity's mHandler
            // to a new dispatcher.
            alipayPayer.pay(msg.obj, (Activity)this.activity.context, "MCAddPtbMoneyActivity", this.activity.mHandler);
            break;
        case 8:
            this.activity.showMessage("支付宝：下单失败");
            break;
        case 9:
            this.activity.handlePayResult(msg.obj);
            break;
        case 34:
            new PayRouter().startPay(msg.obj, (Activity)this.activity.context, "MCAddPtbMoneyActivity");
            break;
        case 35:
            this.activity.showMessage(String.valueOf(msg.obj));
            break;
        case 37:
            this.activity.handleQueryResult(msg.obj);
            break;
        case 38:
            // Code 38 expects a String, and the activity is finished after it is shown.
            String message = (String)msg.obj;
            this.activity.showMessage(message);
            this.activity.finish();
            break;
        case 67:
            // msg.obj must be a PayOrder here or the cast throws.
            this.activity.onJbyOrderReady((PayOrder) msg.obj);
            break;
        case 68:
            WxH5PayHelper wxPayHelper = new WxH5PayHelper((Activity)this.activity.context, this.activity.mHandler, msg.obj);
            // msg.obj must be a ZfbVerificationDetail, and its order number is stored on the
            // activity before launching.
            this.activity.orderNumber = ((ZfbVerificationDetail)msg.obj).getOrderNumber();
            wxPayHelper.launchWechat();
            break;
        case 69:
            this.activity.showMessage("下单失败！");
            break;
        case 70:
            this.activity.showMessage((String) msg.obj);
            break;
        case 71:
            this.activity.showMessage("支付成功！");
            break;
        case 72:
            this.activity.showMessage("支付失败！");
        }

        // Runs after every message, including codes no case matches, so the dialog is dismissed on
        // success and failure alike.
        this.activity.dismisDialog();
    }
}
