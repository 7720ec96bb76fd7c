/*
 * Drives the payment-method chooser inside rootView. The constructor binds four channel rows and
 * two pay buttons, highlights the channel named by PayConfig.payScheme, and hides any channel
 * whose PayConfig flag is 0. Clicks go to the listener objects built with this view. Each order or
 * trade request is executed against the shared handler, and replies come back through it. Outcomes
 * end in callbackPayResult, which reports a message to the merchant PayCallback and closes the
 * ChoosePayDialog. The fields selectedType, payTypeCode and loadingDialog are shared state that
 * several methods read and overwrite.
 */
package com.weldatra.paysdk.bean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.weldatra.open.MCApiAccessor;
import com.weldatra.paysdk.activity.PTBPayResultActivity;
import com.weldatra.paysdk.bean.pay.JbyPayHelper;
import com.weldatra.paysdk.bean.pay.PayConfig;
import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;
import com.weldatra.paysdk.callback.StringPairCallback;
import com.weldatra.paysdk.callback.ViewStateCallback;
import com.weldatra.paysdk.callback.WXPayCallback;
import com.weldatra.paysdk.dialog.ChoosePayDialog;
import com.weldatra.paysdk.dialog.LoadingDialog2;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.dialog.PtbDialogBuilder;
import com.weldatra.paysdk.dialog.SelectPTBTypeDialog;
import com.weldatra.paysdk.http.request.JbyOrderRequest;
import com.weldatra.paysdk.http.request.PayTradeRequest;
import com.weldatra.paysdk.http.request.PtbInfoRequest;
import com.weldatra.paysdk.http.request.ZFBOrderInfoProcess;
import com.weldatra.paysdk.http.request.WxOrderRequest;
import com.weldatra.paysdk.model.PtbBalanceInfo;
import com.weldatra.paysdk.model.PtbPayResult;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.NetworkUtils;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtil;

@SuppressLint("NewApi")
public class ChoosePayView {
            public static ChoosePayView instance = null;
            Context context;
            private View rootView;
            TextView ptbText;
            TextView zfbText;
            TextView wxText;
            TextView jbyText;
            LinearLayout wxLayout;
            LinearLayout zfbLayout;
            LinearLayout ptbLayout;
            LinearLayout jbyLayout;
            Button payButton;
            Button ptbPayButton;
            /**
             * Always holds one of "llZFB", "llWX", "llJBY" or "llPTB", because startPay and
             * highlightSelected switch on these exact strings. It stays "llZFB" when
             * PayConfig.payScheme matches none of the known schemes.
             */
            String selectedType = "llZFB";//选中的类型,钱包类型zfb
            private String tradeNo = "";
            String ptbBalance = "";
            String boundPtbBalance = "";//绑定平台币余额

            /**
             * Reset to "1" by resetPayType and by startPay. pay(payType) replaces it with the
             * caller's code.
             */
            private String payTypeCode;//使用哪种支付方式

            /**
             * Holds only the most recent dialog from showLoading, so hideLoading can dismiss only
             * that one.
             */
            MCTipDialog loadingDialog;
            int payItemTapCount = 0;

            /**
             * Attached to both the back image and the item image, so both react the same way.
             */
            View.OnClickListener backClickListener = new PayBackClickListener(this);
            //渠道支付
            private View.OnClickListener clickListener = new PayChannelClickListener(this);

            WXPayCallback wxPayCallback = new WxPayCallbackAdapter(this);
            StringPairCallback jbyPayCallback = new VerifyResultCallback(this);
            private ViewStateCallback ptbCallback = new PtbTypeSelectCallback(this);
            /**
             * Every request in this class executes against this handler, so all server replies
             * arrive through it.
             */
            public Handler handler = new ChoosePayHandler(this);

            /**
             * The order matters. init must run first because initViews reads rootView and uses
             * context through resId. refreshTypeVisibility must run after initViews because it
             * paints the views initViews found.
             */
            public ChoosePayView(Context context, View rootView) {
                init(context, rootView);
                resetPayType();
                initViews();
                refreshTypeVisibility();
            }
            private void init(Context context, View rootView) {
                this.context = context;
                this.rootView = rootView;
            }

            private void resetPayType() {
                payTypeCode = "1";
            }

            /**
             * Views are looked up by resource name at runtime. The layout must contain every one
             * of these ids, or a later call on the null view fails.
             */
            private void initViews() {
                jbyText = rootView.findViewById(resId("txt_jby"));
                ptbText = rootView.findViewById(resId("txt_ptb"));
                zfbText = rootView.findViewById(resId("txt_zfb"));
                // The zfb label starts white to match the default "llZFB" selection until
                // refreshTypeVisibility repaints the rows.
                zfbText.setTextColor(Color.WHITE);
                wxText = rootView.findViewById(resId("txt_wx"));
                wxLayout = (LinearLayout) rootView.findViewById(resId("ll_wx"));
                zfbLayout = (LinearLayout) rootView.findViewById(resId("ll_zfb"));
                ptbLayout = (LinearLayout) rootView.findViewById(resId("ll_ptb"));
                jbyLayout = (LinearLayout) rootView.findViewById(resId("ll_jby"));
                jbyLayout.setOnClickListener(clickListener);
                wxLayout.setOnClickListener(clickListener);
                zfbLayout.setOnClickListener(clickListener);
                ptbLayout.setOnClickListener(clickListener);
                payButton = rootView.findViewById(resId("btn_mc_pay"));
                payButton.setVisibility(View.VISIBLE);
                payButton.setOnClickListener(clickListener);
                ptbPayButton = rootView.findViewById(resId("btn_mc_ptb_pay"));
                ptbPayButton.setVisibility(View.GONE);
                ptbPayButton.setOnClickListener(clickListener);
                TextView productNameText = rootView.findViewById(resId("textView4"));
                TextView priceText = rootView.findViewById(resId("textView5"));
                productNameText.setText(MCApiAccessor.getMyPay().getProductName());
                priceText.setText(MCApiAccessor.getMyPay().getGoodsPriceYuan());
                ImageView backImage = rootView.findViewById(resId("iv_mch_pay_back"));
                backImage.setOnClickListener(backClickListener);
                ImageView itemImage = rootView.findViewById(resId("iv_mch_pay_item"));
                itemImage.setOnClickListener(backClickListener);

            }

            /**
             * For example, payScheme "wxpayment" selects "llWX". An unrecognised scheme keeps the
             * current selectedType. Because this is a String switch, a null payScheme throws
             * NullPointerException.
             */
            private void refreshTypeVisibility() {
                String paySchemeName = PayConfig.payScheme;
                switch (paySchemeName) {
                    case "zfbpayment":
                        selectedType = "llZFB";
                        break;
                    case "wxpayment":
                        selectedType = "llWX";
                        break;
                    case "jbypayment":
                        selectedType = "llJBY";
                        break;
                    case "ptbpayment":
                        selectedType = "llPTB";
                        break;
                }
                highlightSelected(selectedType);
                // All rows are made visible first, so a row hidden on an earlier pass comes back
                // when its flag is no longer 0. Only a flag of exactly 0 hides a row; the
                // highlight is set independently of visibility.
                jbyLayout.setVisibility(View.VISIBLE);
                wxLayout.setVisibility(View.VISIBLE);
                zfbLayout.setVisibility(View.VISIBLE);
                ptbLayout.setVisibility(View.VISIBLE);
                if (PayConfig.jbyPayShown == 0) {
                    jbyLayout.setVisibility(View.GONE);
                }
                if (PayConfig.zfbPayShown == 0) {
                    zfbLayout.setVisibility(View.GONE);
                }
                if (PayConfig.wxPayShown == 0) {
                    wxLayout.setVisibility(View.GONE);
                }
                if (PayConfig.ptbPayShown == 0) {
                    ptbLayout.setVisibility(View.GONE);
                }
            }

    /**
     * Each case repaints all four rows, so the previous selection is cleared without being
     * remembered. Only "llPTB" swaps the buttons, showing ptbPayButton and hiding payButton. An
     * unknown string leaves the views untouched.
     */
    private void highlightSelected(String selectType) {
        switch (selectType) {
            case "llZFB"://支付宝
                jbyLayout.setBackgroundColor(Color.WHITE);
                jbyText.setTextColor(Color.parseColor("#88434340"));
                wxLayout.setBackgroundColor(Color.WHITE);
                ptbLayout.setBackgroundColor(Color.WHITE);
                zfbLayout.setBackgroundColor(Color.parseColor("#ed5564"));
                ptbText.setTextColor(Color.parseColor("#88434340"));
                wxText.setTextColor(Color.parseColor("#88434340"));
                zfbText.setTextColor(Color.WHITE);
                payButton.setVisibility(View.VISIBLE);
                ptbPayButton.setVisibility(View.GONE);
                break;
            case "llWX"://微信
                jbyLayout.setBackgroundColor(Color.WHITE);
                jbyText.setTextColor(Color.parseColor("#88434340"));
                wxLayout.setBackgroundColor(Color.parseColor("#ed5564"));
                ptbLayout.setBackgroundColor(Color.WHITE);
                zfbLayout.setBackgroundColor(Color.WHITE);
                ptbText.setTextColor(Color.parseColor("#88434340"));
                wxText.setTextColor(Color.WHITE);
                zfbText.setTextColor(Color.parseColor("#88434340"));
                payButton.setVisibility(View.VISIBLE);
                ptbPayButton.setVisibility(View.GONE);
                break;
            case "llJBY"://聚宝云
                wxLayout.setBackgroundColor(Color.WHITE);
                ptbLayout.setBackgroundColor(Color.WHITE);
                zfbLayout.setBackgroundColor(Color.WHITE);
                jbyLayout.setBackgroundColor(Color.parseColor("#ed5564"));
                jbyText.setTextColor(Color.WHITE);
                ptbText.setTextColor(Color.parseColor("#88434340"));
                wxText.setTextColor(Color.parseColor("#88434340"));
                zfbText.setTextColor(Color.parseColor("#88434340"));
                payButton.setVisibility(View.VISIBLE);
                ptbPayButton.setVisibility(View.GONE);
                break;
            case "llPTB"://平台币
                wxLayout.setBackgroundColor(Color.WHITE);
                ptbLayout.setBackgroundColor(Color.parseColor("#ed5564"));
                zfbLayout.setBackgroundColor(Color.WHITE);
                jbyLayout.setBackgroundColor(Color.WHITE);
                jbyText.setTextColor(Color.parseColor("#88434340"));
                ptbText.setTextColor(Color.WHITE);
                wxText.setTextColor(Color.parseColor("#88434340"));
                zfbText.setTextColor(Color.parseColor("#88434340"));
                payButton.setVisibility(View.GONE);
                ptbPayButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 支付，选择了哪种就是走哪种
     */
    final void startPay() {
        MCLog.i("ChoosePayModel", "selectType = " + selectedType);
        // Every channel started here sends pay type "1". For "llPTB" no request is sent from this
        // method.
        payTypeCode = "1";
        switch (selectedType) {
            case "llZFB":
                payByZfb();
                break;
            case "llWX":
                payByWx();
                break;
            case "llJBY":
                payByJby();
                break;
            case "llPTB":
                break;
        }
    }

    /**
     * Builds the order from the current product name, price, description and extend info. It sends
     * the order through handler, then shows a loading dialog and closes the chooser at once,
     * without waiting for the reply.
     */
    private void payByZfb() {
        ZFBOrderInfoProcess r = new ZFBOrderInfoProcess();
        r.setProductName(MCApiAccessor.getMyPay().getProductName());
        r.setPrice(MCApiAccessor.getMyPay().getGoodsPriceYuan());
        r.setDescription(MCApiAccessor.getMyPay().getProductDesc());
        r.setPayType("1");
        r.setExtendInfo(MCApiAccessor.getMyPay().getExtendInfo());
        r.execute(handler);

        showLoading("获取订单...");
        cancelPayDialog();
    }

    /**
     * ZfbPayDispatcher turns the raw response into a message string, which is forwarded through
     * callbackPayResult. That call also closes the chooser. context must be an Activity, or the
     * cast throws ClassCastException.
     */
    protected void onPayResponse(Object object) {
        String errorMsg = new ZfbPayDispatcher().parseResult(object, (Activity) context, "ChoosePayModel");
        callbackPayResult(errorMsg);
    }

    private void payByWx() {
        // The WX callback is registered before the order is sent, so the later result can reach
        // this view. Unlike the zfb path, the chooser stays open here.
        MCApiAccessor.setWxCallback(wxPayCallback);
        WxOrderRequest wxOrderRequest = new WxOrderRequest();
        wxOrderRequest.setProductName(MCApiAccessor.getMyPay().getProductName());
        wxOrderRequest.setPrice(MCApiAccessor.getMyPay().getGoodsPriceYuan());
        wxOrderRequest.setDescription(MCApiAccessor.getMyPay().getProductDesc());
        wxOrderRequest.setExtendInfo(MCApiAccessor.getMyPay().getExtendInfo());
        wxOrderRequest.setPayType("1");
        wxOrderRequest.execute(handler);
        showLoading("给微信下单...");
    }

    private void payByJby() {
        // The jby callback is registered before sending. This request carries no extend info,
        // unlike the zfb and wx orders.
        MCApiAccessor.setJbyCallback(jbyPayCallback);
        JbyOrderRequest jbyOrderRequest = new JbyOrderRequest();
        jbyOrderRequest.setProductName(MCApiAccessor.getMyPay().getProductName());
        jbyOrderRequest.setPrice(MCApiAccessor.getMyPay().getGoodsPriceYuan());
        jbyOrderRequest.setDescription(MCApiAccessor.getMyPay().getProductDesc());
        jbyOrderRequest.setPayType("1");
        jbyOrderRequest.execute(handler);
        showError("正在给聚宝云下单..");
    }

    /**
     * Hands the server-built PayOrder to JbyPayHelper using the Activity context, then closes the
     * chooser.
     */
    protected void onOrderResult(PayOrder payOrder) {
        new JbyPayHelper().pay(payOrder, (Activity) context, "ChoosePayModel");
        cancelPayDialog();
    }

    /**
     * Shows the loading dialog before sending, so the handler's reply can be shown in its place.
     */
    final void requestPtbInfo() {
        showLoading("获取平台币信息..");
        PtbInfoRequest r = new PtbInfoRequest();
        r.execute(handler);
    }

    private void showPtbDialog(Object object) {
        PtbBalanceInfo balanceInfo = (PtbBalanceInfo) object;
        ptbBalance = String.format("%.2f", balanceInfo.getBalance());
        boundPtbBalance = String.format("%.2f", balanceInfo.getBoundBalance());
        new SelectPTBTypeDialog();
        new PtbDialogBuilder().
                setTitle("平台币")
                .setBalanceText("平台币余额:" + ptbBalance)
                .setPriceText("应付款平台币数量:" + MCApiAccessor.getMyPay().getGoodsPriceYuan())
                .setBoundBalanceText("绑定平台币余额:" + boundPtbBalance)
                .setCallback(ptbCallback)
                .show(context, ((Activity) context).getFragmentManager());
    }


    /**
     * Stores the chosen code in payTypeCode before sending, so it reflects the trade now in
     * progress. The trade carries product name, price and extend info.
     */
    public final void pay(String payType) {
        payTypeCode = payType;
        PayTradeRequest r = new PayTradeRequest();
        r.setProductName(MCApiAccessor.getMyPay().getProductName());
        r.setPrice(MCApiAccessor.getMyPay().getGoodsPriceYuan());
        r.setExtendInfo(MCApiAccessor.getMyPay().getExtendInfo());
        r.setPayTypeCode(payType);
        r.execute(handler);
        showLoading("正在交易...");
    }


    /**
     * A result with code "1" counts as success: tradeNo is stored, PTBPayResultActivity opens with
     * price, productname and tradeno extras, and the merchant receives "100.平台币支付成功". Anything
     * else, including a null result, is a failure. The server message is used when non-empty, else
     * "支付失败". For example, message "balance low" is toasted and reported as "-100.balance low".
     */
    protected void handlePayResult(Object result) {
        PtbPayResult responseResult = (PtbPayResult) result;
        // The loading dialog is hidden first, so it closes on both success and failure.
        hideLoading();//隐藏加载框
        String message = "";
        if (responseResult != null && responseResult.getCode().equals("1")) {
            tradeNo = responseResult.getTradeNo();
            Bundle bundle = new Bundle();
            bundle.putString("price", MCApiAccessor.getMyPay().getGoodsPriceYuan());
            bundle.putString("productname", MCApiAccessor.getMyPay().getProductName());
            bundle.putString("tradeno", responseResult.getTradeNo());
            Intent intent = new Intent(context, PTBPayResultActivity.class);
            intent.putExtras(bundle);//支付成功，跳转到成功页
            ((Activity) context).startActivity(intent);
            message = "100.平台币支付成功";
            callbackPayResult(message);
        } else {
            message = "支付失败";
            if (responseResult != null && !TextUtils.isEmpty(responseResult.getMessage())) {
                message = responseResult.getMessage();
            }
            showError(message);
            callbackPayResult("-100." + message);
        }
    }

    /**
     * The merchant callback always runs before the chooser is closed.
     */
    protected void callbackPayResult(String message) {//支付回调，然后隐藏选择支付方式弹窗
        MCApiAccessor.getMyPay().getPayCallback().callback(message);
        cancelPayDialog();
    }
    /**
     * With no network, nothing happens and no message is shown. With an empty user id, a relogin
     * runs first, and ReLoginPayCallback receives its outcome.
     */
    final void checkLoginThenPay() {
        String userId = UserManager.getInstance().getUserId();
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (!TextUtils.isEmpty(userId)) {
                startPay();
            } else {
                //relogin first
                new LoginHelper(context).login(new ReLoginPayCallback(this));
            }
        }
    }

    /**
     * Same gate as checkLoginThenPay, except a logged-in user goes to requestPtbInfo and relogin
     * reports to ReLoginRetryCallback.
     */
    final void checkLoginThenRequestPtb() {
        String userId = UserManager.getInstance().getUserId();
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (!TextUtils.isEmpty(userId)) {
                requestPtbInfo();
            } else {
                //relogin first
                new LoginHelper(context).login(new ReLoginRetryCallback(this));
            }
        }
    }

    /**
     * Overwrites loadingDialog without dismissing any dialog already shown. context must be an
     * Activity to reach its FragmentManager.
     */
    private void showLoading(String text) {
        LoadingDialog2 builder = new LoadingDialog2();
        loadingDialog = builder.setMessage(text).show(context, ((Activity) context).getFragmentManager());
    }

    /**
     * The reference is kept after dismissing, so a second call dismisses the same dialog again.
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The chooser is a static instance set by MCPayModel.pay. The null check covers the case where
     * no pay flow has created it.
     */
    final void cancelPayDialog() {//隐藏支付方式选择框
        if(ChoosePayDialog.instance!=null){
            ChoosePayDialog.instance.cancel();
        }
    }

    /**
     * Shows the text as a toast and also logs it at error level under "ChoosePayModel".
     */
    final void showError(String errorMessage) {
        ToastUtil.show(context, errorMessage);//报错提示
        MCLog.e("ChoosePayModel", errorMessage);
    }
    /**
     * Resolves a view id by its name at runtime, through ResourceUtils with the "id" type.
     */
    final int resId(String name) {
        return ResourceUtils.getResourceId(context, "id", name);
    }
}
