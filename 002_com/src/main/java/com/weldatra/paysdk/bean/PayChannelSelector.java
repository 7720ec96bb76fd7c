/*
 * Drives the pay-channel dialog. It binds the channel rows and buttons, highlights the channel
 * chosen by PayConfig or by clicks, and on pay checks the network and the login token before
 * starting a ZFB, WX, JBY or PTB order. Requests reply to responseHandler, and the results end in
 * finishPay, which passes a status text to the merchant callback and closes the static
 * ChoosePayDialog. selectedType is the shared state that PayChannelClickListener writes and that
 * highlightChannel and startSelectedPay read. context must be an Activity for the dialogs.
 */
package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.activity.PTBPayResultActivity;
import com.weldatra.paysdk.bean.pay.JbyPayHelper;
import com.weldatra.paysdk.bean.pay.PayConfig;
import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;
import com.weldatra.paysdk.callback.ViewStateCallback;
import com.weldatra.paysdk.callback.PayResultCallback;
import com.weldatra.paysdk.callback.PayStatusCallback;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.dialog.PtbTypeDialogBuilder;
import com.weldatra.paysdk.dialog.SelectPTBTypeDialog;
import com.weldatra.paysdk.dialog.ChoosePayDialog;
import com.weldatra.paysdk.http.process.IpayH5OrderInfoProcess;
import com.weldatra.paysdk.http.process.JBYPayProcess;
import com.weldatra.paysdk.http.process.PtbInfoProcess;
import com.weldatra.paysdk.http.process.ZFBOrderInfoProcess;
import com.weldatra.paysdk.http.process.PtbPayProcess;
import com.weldatra.paysdk.model.AmountPair;
import com.weldatra.paysdk.model.OrderDetail;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.NetworkUtils;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;

public class PayChannelSelector {
    public static PayChannelSelector instance;
    private String payType;
    protected String orderNumber;
    private String tradeNo = "";
    private View view;
    /**
     * Holds one of llZFB, llWX, llJBY or llPTB; it starts as llZFB, which matches the white
     * zfbText set in initViews.
     */
    String selectedType = "llZFB";
    Context context;
    TextView jbyText;
    TextView ptbText;
    TextView wxText;
    TextView zfbText;
    LinearLayout jbyLayout;
    LinearLayout wxLayout;
    LinearLayout zfbLayout;
    LinearLayout ptbLayout;
    Button payButton;
    Button ptbPayButton;
    /**
     * Only the latest loading dialog is kept, so dismissLoading closes that one alone.
     */
    MCTipDialog dialog;
    String ptbBalance = "";
    String bindPtbBalance = "";
    /**
     * Read and incremented by BackClickListener.
     */
    int payItemTapCount = 0;

    public PayChannelSelector(Context activityContext, View view) {
        // attach must run first, because getResId and findViewById need context and view, and
        // applyPayConfig needs the views that initViews looks up. The listener fields declared
        // further down are field initializers, so they are already set when initViews attaches
        // them.
        attach(activityContext, view);
        initPayType();
        initViews();
        applyPayConfig();
    }

    private void attach(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    private void initPayType() {
        payType = "1";
    }

    private void initViews() {
        jbyText = (TextView) view.findViewById(getResId("txt_jby"));
        ptbText = (TextView) view.findViewById(getResId("txt_ptb"));
        zfbText = (TextView) view.findViewById(getResId("txt_zfb"));
        // zfbText starts white because llZFB is the default selection; applyPayConfig then
        // repaints every row through highlightChannel.
        zfbText.setTextColor(Color.WHITE);
        wxText = (TextView) view.findViewById(getResId("txt_wx"));
        wxLayout = (LinearLayout) view.findViewById(getResId("ll_wx"));
        zfbLayout = (LinearLayout) view.findViewById(getResId("ll_zfb"));
        ptbLayout = (LinearLayout) view.findViewById(getResId("ll_ptb"));
        jbyLayout = (LinearLayout) view.findViewById(getResId("ll_jby"));
        jbyLayout.setOnClickListener(payClickListener);
        wxLayout.setOnClickListener(payClickListener);
        zfbLayout.setOnClickListener(payClickListener);
        ptbLayout.setOnClickListener(payClickListener);
        payButton = (Button) view.findViewById(getResId("btn_mc_pay"));
        // Only one pay button is visible at a time: btn_mc_pay for ZFB, WX and JBY, and
        // btn_mc_ptb_pay for PTB.
        payButton.setVisibility(View.VISIBLE);
        payButton.setOnClickListener(payClickListener);
        ptbPayButton = (Button) view.findViewById(getResId("btn_mc_ptb_pay"));
        ptbPayButton.setVisibility(View.GONE);
        ptbPayButton.setOnClickListener(payClickListener);
        TextView productTextView = (TextView) view.findViewById(getResId("textView4"));
        TextView amountTextView = (TextView) view.findViewById(getResId("textView5"));
        productTextView.setText(ApiCallback.getMyPay().getProductName());
        amountTextView.setText(ApiCallback.getMyPay().getAmountText());
        ((ImageView) view.findViewById(getResId("iv_mch_pay_back"))).setOnClickListener(backClickListener);
        ((ImageView) view.findViewById(getResId("iv_mch_pay_item"))).setOnClickListener(backClickListener);
    }

    /**
     * An unknown payScheme keeps the current selection, llZFB by default. The chosen channel can
     * still be hidden by its flag below.
     */
    private void applyPayConfig() {
        switch (PayConfig.payScheme) {
            case "ptbpayment":
                selectedType = "llPTB";
                break;
            case "jbypayment":
                selectedType = "llJBY";
                break;
            case "zfbpayment":
                selectedType = "llZFB";
                break;
            case "wxpayment":
                selectedType = "llWX";
                break;
        }
        highlightChannel(selectedType);
        // Every row is made visible first and the flags then hide each row whose value is 0, so
        // any other flag value leaves its row shown.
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
     * Gives the chosen row the accent background and white text, resets the other three rows to a
     * white background with the muted text color, and shows the matching pay button. An unknown
     * name changes nothing.
     */
    final void highlightChannel(String channel) {
        switch (channel) {
            case "llJBY":
                jbyLayout.setBackgroundColor(Color.parseColor("#ed5564"));
                jbyText.setTextColor(Color.WHITE);
                wxLayout.setBackgroundColor(Color.WHITE);
                ptbLayout.setBackgroundColor(Color.WHITE);
                zfbLayout.setBackgroundColor(Color.WHITE);
                ptbText.setTextColor(Color.parseColor("#88434340"));
                wxText.setTextColor(Color.parseColor("#88434340"));
                zfbText.setTextColor(Color.parseColor("#88434340"));
                payButton.setVisibility(View.VISIBLE);
                ptbPayButton.setVisibility(View.GONE);
                break;
            case "llWX":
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
            case "llZFB":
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
            case "llPTB":
                jbyLayout.setBackgroundColor(Color.WHITE);
                jbyText.setTextColor(Color.parseColor("#88434340"));
                wxLayout.setBackgroundColor(Color.WHITE);
                ptbLayout.setBackgroundColor(Color.parseColor("#ed5564"));
                zfbLayout.setBackgroundColor(Color.WHITE);
                ptbText.setTextColor(Color.WHITE);
                wxText.setTextColor(Color.parseColor("#88434340"));
                zfbText.setTextColor(Color.parseColor("#88434340"));
                payButton.setVisibility(View.GONE);
                ptbPayButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * llPTB starts nothing here, since PTB payment goes through ptbPayButton and
     * checkLoginThenQueryPtb. payType is reset to 1 because payWithPtb may have changed it.
     */
    final void startSelectedPay() {
        MCLog.i("ChoosePayModel", "selectType = " + selectedType);
        payType = "1";
        if ("llZFB".equals(selectedType)) {
            startZfbPay();
        } else if ("llWX".equals(selectedType)) {
            startWxPay();
        } else if ("llJBY".equals(selectedType)) {
            startJbyPay();
        }
    }

    private void startZfbPay() {
        MCLog.i("ChoosePayModel人民币（元）", ApiCallback.getMyPay().getAmountText());
        // The order request is sent with responseHandler, and the loading tip is shown and the pay
        // dialog closed before the reply arrives.
        ZFBOrderInfoProcess zfbOrderRequest = new ZFBOrderInfoProcess();
        zfbOrderRequest.setTitle(ApiCallback.getMyPay().getProductName());
        zfbOrderRequest.setPrice(ApiCallback.getMyPay().getAmountText());
        zfbOrderRequest.setBody(ApiCallback.getMyPay().getProductDesc());
        zfbOrderRequest.setCode("1");
        zfbOrderRequest.setExtend(ApiCallback.getMyPay().getExtendInfo());
        zfbOrderRequest.submitOrder(responseHandler);
        showLoading("获取订单...");
        closePayDialog();
    }

    private void startWxPay() {
        // The callback is registered before the order is sent, so the WX result text reaches
        // finishPay through wxPayCallback.
        ApiCallback.setWXCallback(wxPayCallback);
        MCLog.i("ChoosePayModel人民币（分）", ApiCallback.getMyPay().getAmountText());

        IpayH5OrderInfoProcess wechatOrderRequest = new IpayH5OrderInfoProcess();
        wechatOrderRequest.setTitle(ApiCallback.getMyPay().getProductName());
        wechatOrderRequest.setPrice(ApiCallback.getMyPay().getAmountText());
        wechatOrderRequest.setBody(ApiCallback.getMyPay().getProductDesc());
        wechatOrderRequest.setCode("1");
        wechatOrderRequest.setExtend(ApiCallback.getMyPay().getExtendInfo());
        wechatOrderRequest.submitOrder(responseHandler);
        showLoading("获取订单...");
        closePayDialog();
    }

    /**
     * context must be an Activity. Whatever text ZfbPayDispatcher returns is reported to the merchant.
     */
    protected void handleZfbResult(Object result) {
        String resultText = new ZfbPayDispatcher().parseResult(result, (Activity) context, "ChoosePayModel");
        finishPay(resultText);
    }

    private void startJbyPay() {
        // Unlike the ZFB and WX paths, the pay dialog stays open here and only a toast is shown;
        // startFanweiPay closes it after handing a PayOrder to JbyPayHelper.
        ApiCallback.setJBYCallback(jbyPayCallback);
        JBYPayProcess jbyRequest = new JBYPayProcess();
        jbyRequest.setTitle(ApiCallback.getMyPay().getProductName());
        jbyRequest.setPrice(ApiCallback.getMyPay().getAmountText());
        jbyRequest.setNote(ApiCallback.getMyPay().getProductDesc());
        jbyRequest.setCode("1");
        jbyRequest.pay(responseHandler);
        showMessage("正在给聚宝云下单..");
    }

    protected void startFanweiPay(PayOrder payOrder) {
        new JbyPayHelper().pay(payOrder, (Activity) context, "ChoosePayModel");
        closePayDialog();
    }

    final void queryPtbInfo() {
        // The balance reply arrives on responseHandler.
        showLoading("获取平台币信息..");
        new PtbInfoProcess().post(responseHandler);
    }

    /**
     * result must be an AmountPair. Both balances get two decimals, so 12.5 shows as "12.50".
     */
    final void showPtbDialog(Object result) {
        AmountPair amountPair = (AmountPair) result;
        ptbBalance = String.format("%.2f", amountPair.getBalance());
        bindPtbBalance = String.format("%.2f", amountPair.getBindBalance());
        new SelectPTBTypeDialog();
        // The dialog shows both balances and the amount due, and reports the chosen type to
        // ptbSelectCallback.
        new PtbTypeDialogBuilder().setTitle("平台币").setBalance("平台币余额: " + ptbBalance)
                .setPayAmount("应付款平台币数量: " + ApiCallback.getMyPay().getAmountText())
                .setBindBalance("绑定平台币余额: " + bindPtbBalance)
                .setCallback(ptbSelectCallback).show(context, ((Activity) context).getFragmentManager());
    }

    private ViewStateCallback ptbSelectCallback = new PtbTypeSelectListener(this);

    /**
     * The given type is stored in payType and sent with the request; the order reply arrives on
     * responseHandler.
     */
    public final void payWithPtb(String payType) {
        this.payType = payType;
        PtbPayProcess ptbPayRequest = new PtbPayProcess();
        ptbPayRequest.setGoodsName(ApiCallback.getMyPay().getProductName());
        ptbPayRequest.setGoodsPrice(ApiCallback.getMyPay().getAmountText());
        ptbPayRequest.setExtend(ApiCallback.getMyPay().getExtendInfo());
        ptbPayRequest.setPayType(payType);
        ptbPayRequest.post(responseHandler);
        showLoading("正在交易...");
    }

    protected void onPtbPayResult(Object result) {
        OrderDetail orderDetail = (OrderDetail) result;
        dismissLoading();
        // Only order status 1 counts as success; a null result or any other status takes the
        // failure path.
        if (orderDetail != null && orderDetail.getOrderStatus().equals("1")) {
            tradeNo = orderDetail.getOrderNumber();
            ToastUtils.show(context, "支付成功");
            Intent intent = new Intent(context, PTBPayResultActivity.class);
            intent.putExtra("price", ApiCallback.getMyPay().getAmountText());
            intent.putExtra("productname", ApiCallback.getMyPay().getProductName());
            intent.putExtra("tradeno", tradeNo);
            context.startActivity(intent);
            // The result activity is started before the merchant gets a text starting with 100.
            finishPay("100.平台币支付成功");
        } else {
            // The default failure text is used unless the server gave a non-empty description.
            String statusDesc = "支付失败";
            if (orderDetail != null
                    && !TextUtils.isEmpty(orderDetail.getStatusDesc())) {
                statusDesc = orderDetail.getStatusDesc();
            }
            showMessage(statusDesc);
            // A failure with the description timeout reports -100.timeout to the merchant.
            finishPay("-100." + statusDesc);
        }
    }

    PayResultCallback wxPayCallback = new PayResultCallback() {
        @Override
        public void onStatusText(String statusCode) {
            finishPay(statusCode);
        }
    };

    /**
     * The merchant callback gets the text first, and the pay dialog closes afterwards.
     */
    protected void finishPay(String resultText) {
        ApiCallback.getMyPay().getPayCallback().callback(resultText);
        closePayDialog();
    }

    /**
     * Expects a String in obj, which WxDirectPayHandler passes to WxPayDirect.
     */
    Handler wxDirectPayHandler = new WxDirectPayHandler(this);

    final void checkLoginThenPay() {
        // When offline, nothing happens and no message is shown. An empty token starts an
        // auto-login whose listener carries the payment on, so startSelectedPay runs here only
        // when a token is present.
        String token = UserSession.getInstance().getToken();
        if (NetworkUtils.isConnected(context)) {
            if (TextUtils.isEmpty(token)) {
                new LoginModel(context).login(new ReLoginToPayListener(this));
                return;
            }
            startSelectedPay();
        }
    }

    final void checkLoginThenQueryPtb() {
        // Applies the same checks as checkLoginThenPay, but continues to queryPtbInfo once logged
        // in.
        String token = UserSession.getInstance().getToken();
        if (NetworkUtils.isConnected(context)) {
            if (TextUtils.isEmpty(token)) {
                new LoginModel(context).login(new ReLoginToQueryPtbListener(this));
                return;
            }
            queryPtbInfo();
        }
    }

    private void showLoading(String msg) {
        // context must be an Activity, because the tip is shown through its FragmentManager.
        dialog = new MCTipDialogBuilder()
                .setMessage(msg).show(context, ((Activity) context).getFragmentManager());
    }

    final void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private View.OnClickListener payClickListener = new PayChannelClickListener(this);

    final void closePayDialog() {
        // ChoosePayDialog.instance is the static dialog built by PayManager.startPay; a null
        // instance is skipped.
        if (ChoosePayDialog.instance != null) {
            ChoosePayDialog.instance.cancel();
        }
    }

    PayStatusCallback jbyPayCallback = new PayVerifyResultHandler(this);

    final void showMessage(String message) {
        ToastUtils.show(context, message);
        MCLog.e("ChoosePayModel", message);
    }

    View.OnClickListener backClickListener = new BackClickListener(this);

    /**
     * Receives the replies to every request this class posts.
     */
    public Handler responseHandler = new PayMessageHandler(this);

    final int getResId(String idName) {
        // Looks the id up by name at runtime through ResourceUtils, with resource type id.
        return ResourceUtils.getResourceId(context, "id", idName);
    }
}
