/*
 * Holds the current order and merchant callback for one payment flow, and derives display strings
 * from the order. pay checks the game config, stores both, puts new loading and chooser dialogs
 * into their static instance fields, shows the loading dialog, and posts ShowChoosePayDialogTask
 * to run 2000 ms later. The getters return "" or "0" when no order is set, so readers never see a
 * null order.
 */
package com.weldatra.paysdk.bean;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.dialog.ChoosePayDialog;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.dialog.LoadingDialog;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.utils.AppInfoProvider;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;

public class MCPayModel {
    Context context;
    private OrderInfo currentOrderInfo = null;
    private PayCallback payCallback;
    private static final String TAG = "MCPayModel";
    MCTipDialog orderDialog;
    Handler handler;
    Runnable showDialogTask = new ShowChoosePayDialogTask(this);
    public MCPayModel(final Context game) {
        MCLog.w(TAG, "MyPay init");
        context = game;
        initData();
        AppInfoProvider.getInstance().init(context);

    }

    void initData() {
    }

    /**
     * An incomplete config shows a toast and returns, leaving any earlier order and callback in
     * place. Otherwise a new Handler is created each call, bound to the calling thread's Looper.
     * The static dialog instances are replaced on every call.
     */
    public void pay(OrderInfo orderInfo, PayCallback callback, FragmentManager manager) {
        if (!AppConfig.getInstance().isGameInfoComplete()) {
            ToastUtils.show(context, "渠道信息异常");
            return;
        }
        payCallback = callback;
        currentOrderInfo = orderInfo;
        handler = new Handler();
        int dialogStyle = ResourceUtils.getResourceId(context, "style", "ChoosePayDialog");
        LoadingDialog.instance = new LoadingDialog(context,dialogStyle);
        LoadingDialog.instance.setCanceledOnTouchOutside(false);
        ChoosePayDialog.instance = new ChoosePayDialog(context, dialogStyle);
        ChoosePayDialog.instance.setCanceledOnTouchOutside(false);
        DialogUtil.applyDialogWindow(ChoosePayDialog.instance);
        LoadingDialog.instance.show();
        handler.postDelayed(showDialogTask, 2000);
    }
    private void dismisDialog() {
        if (orderDialog != null){
            orderDialog.dismiss();
        }
    }
    public PayCallback getPayCallback() {
        return payCallback;
    }
    public String getProductName(){
        if (null == currentOrderInfo){
            return "";
        }
        return currentOrderInfo.getProductName();
    }

    /**
     * 商品描述
     */
    public String getProductDesc(){
        if (null == currentOrderInfo){
            return "";
        }
        String description = currentOrderInfo.getProductDesc();
        if (TextUtils.isEmpty(description)){
            description= currentOrderInfo.getProductName();
        }
        return description;
    }
    public String getExtendInfo(){
        if (null == currentOrderInfo){
            return "";
        }
        return currentOrderInfo.getExtendInfo();
    }

    /**
     * 商品价格（人民币元）
     */
    public String getGoodsPriceYuan(){
        if (null == currentOrderInfo){
            return "0";
        }
        return String.format("%.2f",getFloatGoodsPriceYuan());
    }
    public float getFloatGoodsPriceYuan(){
        if (null == currentOrderInfo){
            return 0;
        }
        return currentOrderInfo.getAmount()/100f;
    }

    /**
     * Returns the raw amount, e.g. "1999".
     */
    public String getGoodsPriceFen(){
        if (null == currentOrderInfo){
            return "0";
        }
        return currentOrderInfo.getAmount()+"";
    }
}
