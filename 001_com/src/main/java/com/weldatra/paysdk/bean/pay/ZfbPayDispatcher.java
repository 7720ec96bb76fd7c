/*
 * Starts an Alipay payment and turns the SDK's answer into a status string. pay checks the
 * server's verification detail, then runs AlipayRunnable on a new thread, which delivers the raw
 * result to the given Handler. parseResult takes that raw string, shows a hint toast and returns a
 * string of the form code, dot, hint.
 */
package com.weldatra.paysdk.bean.pay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.weldatra.paysdk.model.ZfbVerificationDetail;
import com.weldatra.paysdk.model.ZfbPayResult;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * Description ：支付宝支付
 */
public class ZfbPayDispatcher {


    /**
     * 支付分发器
     * 判断加载那个渠道，进行支付
     */
    public void pay(Object order, Activity activity, String logTag,Handler handler) {
        ZfbVerificationDetail zfbOrder = (ZfbVerificationDetail) order;
        if (zfbOrder == null) {
            ToastUtils.show(activity, "服务器开小差：支付宝请求为空");
            MCLog.e(logTag + "-> ZfbPay", "服务器开小差:支付宝请求为空");
            return;
        }

         /*检验订单*/
        if (TextUtils.isEmpty(zfbOrder.getZfbResult())) {

            String msg = zfbOrder.getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "验证订单失败,请重试";
            }
            ToastUtils.show(activity, msg);
            MCLog.e(logTag + "-> ZfbPay", msg);
            return;
        }

            /*支付宝支付*/
        final String orderInfo = zfbOrder.getZfbResult();   // 订单信息
        Runnable payRunnable = new AlipayRunnable(this, activity, orderInfo, handler);

        // PayTask.pay blocks, so it must stay off the UI thread. The thread is neither kept nor
        // joined.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * @param rawResult 交易的结果对象
     */
    public String parseResult(Object rawResult,Activity activity,String logTag) {
        // Stays "-1" when the parsed status is empty, and that value falls into the final else.
        String resultCode = "-1";
        String result = "";
        String hint = "";
        ZfbPayResult payResult = new ZfbPayResult((String) rawResult);
        if (!TextUtils.isEmpty(payResult.getResultStatus())) {
            resultCode = payResult.getResultStatus();
        }
        MCLog.e(logTag + "-> ZfbPay", "fun#handlerZfbSDKResult " + resultCode);
        // The prefix is not always the status. 4000 and 4001 both return "-100." plus the failure
        // hint, 9000 returns "100.", 6001 returns "0.", and 8000, 6004, 5000 and 6002 keep their
        // own code.
        if (TextUtils.equals(resultCode, "4001")) {
            hint = "订单支付失败";
            result = "-100." + hint;
        } else if (TextUtils.equals(resultCode, "9000")) {
            hint = "支付成功";
            result = "100." + hint;
        } else if (TextUtils.equals(resultCode, "8000")) {
            hint = "正在确认支付结果";
            result = "8000." + hint;
        } else if (TextUtils.equals(resultCode, "6004")) {
            hint = "未获取到支付结果";
            result = "6004." + hint;
        } else if (TextUtils.equals(resultCode, "4000")) {
            hint = "订单支付失败";
            result = "-100." + hint;
        } else if (TextUtils.equals(resultCode, "5000")) {
            hint = "重复请求";
            result = "5000." + hint;
        } else if (TextUtils.equals(resultCode, "6001")) {
            hint = "支付取消";
            result = "0." + hint;
        } else if (TextUtils.equals(resultCode, "6002")) {
            hint = "网络连接出错";
            result = "6002." + hint;
        } else {
            hint = "其它支付错误";
            // Unknown statuses, including the "-1" default, return just a dot and the hint with no
            // code.
            result = "." + hint;
        }

        ToastUtils.show(activity, hint);
        MCLog.e(logTag + "-> ZfbPay", hint);
        return result;
    }
}
