/*
 * Logs a Jubao Cloud order and passes it to FWPay, but only when it has a pay id.
 */
package com.weldatra.paysdk.bean.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.fanwei.jubaosdk.shell.FWPay;
import com.fanwei.jubaosdk.shell.PayOrder;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;

public class JbyPayHelper {

    /**
     * 聚宝云支付
     *
     * @param payOrder 支付订单
     */
    public void pay(PayOrder payOrder, Activity activity,String logTag){
        MCLog.e(logTag+"--> JbyPay", "调用聚宝云的请求参数 = " + String.valueOf(payOrder));
        // A null order or an empty pay id never reaches FWPay.pay; the user gets a toast about a
        // server-side order error instead.
        if (payOrder != null && !TextUtils.isEmpty(payOrder.getPayId())) {
            FWPay.pay(activity, payOrder);
        } else {
            ToastUtils.show(activity, "服务器端，聚宝云订单异常");
        }
    }
}
