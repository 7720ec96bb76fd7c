/*
 * Entry point of a payment. startPay stores the order and the merchant callback, builds the static
 * loading and pay dialogs, shows the loading dialog, posts the enter-pay request and schedules
 * ShowPayDialogTask two seconds later. The getters then serve the stored order to the pay flow,
 * with empty or zero defaults before any order is set. When the game configuration is incomplete,
 * startPay only shows a toast and stores nothing.
 */
package com.weldatra.paysdk.bean;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.dialog.ChoosePayDialog;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.dialog.LoadingDialog;
import com.weldatra.paysdk.http.process.EnterPayProcess;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.AppInfoProvider;
import com.weldatra.paysdk.utils.ToastUtils;

public class PayManager {
    private OrderInfo orderInfo = null;
    private PayCallback payCallback;
    Context context;
    Handler handler;
    /**
     * Created once per manager; after it runs, ShowPayDialogTask removes it from handler and sets
     * handler to null.
     */
    Runnable showDialogTask = new ShowPayDialogTask(this);

    public PayManager(Context context) {
        MCLog.w("MCPayModel", "MyPay init");
        this.context = context;
        AppInfoProvider.getInstance().init(context);
    }

    public void startPay(OrderInfo orderInfo, PayCallback payCallback) {
        if (!AppConfig.getInstance().isGameInfoComplete()) {
            ToastUtils.show(context, "渠道信息异常");
            return;
        }
        this.payCallback = payCallback;
        this.orderInfo = orderInfo;
        // A fresh Handler per call, bound to the calling thread's looper, so startPay must run on
        // a thread that has a looper.
        handler = new Handler();

        int payDialogStyle = ResourceUtils.getResourceId(context, "style", "ChoosePayDialog");
        int progressStyle = ResourceUtils.getResourceId(context, "style", "LoadingDialog");

        LoadingDialog.instance = new LoadingDialog(context, progressStyle);
        LoadingDialog.instance.setCanceledOnTouchOutside(false);
        LoadingDialog.instance.setCancelable(false);

        ChoosePayDialog.instance = new ChoosePayDialog(context, payDialogStyle);
        ChoosePayDialog.instance.setCanceledOnTouchOutside(false);
        // The back key can cancel the pay dialog, unlike the loading dialog, but touching outside
        // cannot.
        ChoosePayDialog.instance.setCancelable(true);
        DialogUtil.applyDialogWindow(ChoosePayDialog.instance);

        LoadingDialog.instance.show();
        new EnterPayProcess().postEnterPay();
        // The loading dialog is replaced by the pay dialog after two seconds
        handler.postDelayed(showDialogTask, 2000);
    }

    public PayCallback getPayCallback() {
        return payCallback;
    }

    public String getProductName() {
        return orderInfo == null ? "" : orderInfo.getProductName();
    }

    public String getProductDesc() {
        if (orderInfo == null) {
            return "";
        }
        // A missing or empty description falls back to the product name.
        return orderInfo.getProductDesc() == null || TextUtils.isEmpty(orderInfo.getProductDesc()) ? orderInfo
                .getProductName() : orderInfo.getProductDesc();
    }

    public String getExtendInfo() {
        return orderInfo == null ? "" : orderInfo.getExtendInfo();
    }

    public float getAmount() {
        // The stored amount is divided by 100, so 1999 gives 19.99f.
        return orderInfo == null ? 0 : (float) orderInfo.getAmount() / 100;
    }

    public String getAmountText() {
        // Formats to two decimals, so 1999 shows as 19.99; with no order the text is 0, not 0.00.
        return orderInfo == null ? "0" : String.format("%.2f", getAmount());
    }

}
