/*
 * Dispatches messages posted to this handler by their what code: some show a fixed or supplied
 * text through showMessage, some pass msg.obj back to the fragment (handlePayResponse,
 * onAccountChecked), and codes 7, 68 and 34 start a payment through ZfbPayDispatcher,
 * WxH5PayHelper or PayRouter. Those three cast the fragment's context to Activity, so they throw
 * if it is not one. Whatever the code, including unknown ones that fall to default, dismisDialog
 * on the fragment is called after the switch.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;
import com.weldatra.paysdk.bean.pay.PayRouter;
import com.weldatra.paysdk.bean.pay.WxH5PayHelper;
import com.weldatra.paysdk.model.ZfbVerificationDetail;

class AddPtbMoneyHandler extends Handler {
    final AddPtbMoneyDialogFragment dialogFragment;

    AddPtbMoneyHandler(AddPtbMoneyDialogFragment frg) {
        dialogFragment = frg;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 9: {
                dialogFragment.handlePayResponse(msg.obj);
                break;
            }
            case 38: {
                // The cast throws ClassCastException for a non-String obj; a null obj passes
                // through to showMessage.
                String str = (String) msg.obj;
                dialogFragment.showMessage(str);
                break;
            }
            case 35: {
                // Concatenating with "" accepts any obj type; a null obj is shown as the text
                // "null".
                dialogFragment.showMessage(msg.obj + "");
                break;
            }
            /**
             * 聚合支付支付宝支付
             */
            case 7: {
                ZfbPayDispatcher alipayPayer = new ZfbPayDispatcher();

                // dialogFragment.context must be an Activity, or the cast throws. dialogFragment.mHandler is passed so
                // results come back to this handler.
                alipayPayer.pay(msg.obj, (Activity) dialogFragment.context, "AddPtbMoneyDialogFragment", dialogFragment.mHandler);

                break;
            }
            case 8: {
                dialogFragment.showMessage("支付宝：下单失败");
                break;
            }

            //微信H5支付下单成功后并跳转到微信H5支付页面
            case 68: {
                // msg.obj must be a ZfbVerificationDetail, because the next line casts it; its
                // order number is stored on the fragment before launchWechat runs.
                WxH5PayHelper helper = new WxH5PayHelper((Activity) dialogFragment.context, dialogFragment.mHandler,
                        msg.obj);
                dialogFragment.orderNumber = ((ZfbVerificationDetail) msg.obj).getOrderNumber();
                helper.launchWechat();
            }
            break;
            case 37: {
                dialogFragment.onAccountChecked(msg.obj);
            }
            break;
            case 69: {
                dialogFragment.showMessage("下单失败！");
            }

            break;
            //微信支付成功
            case 71: {
                dialogFragment.showMessage("支付成功！");
            }
            break;
            //微信支付失败
            case 72: {
                dialogFragment.showMessage("支付失败！");
            }
            break;
            case 70: {
                dialogFragment.showMessage((String) msg.obj);
            }
            break;
            case 34: {
                PayRouter payRouter = new PayRouter();
                // Unlike case 7, no handler argument is given here, so PayRouter is handed nothing
                // that posts back to this class.
                payRouter.startPay(msg.obj, (Activity) dialogFragment.context, "AddPtbMoneyDialogFragment");
            }
            break;
            default:
                break;
        }
        // Runs after every branch, default included, so each message that reaches this handler
        // ends with dismisDialog.
        dialogFragment.dismisDialog();
    }
}
