/*
 * Runs the platform-currency recharge screen. The user types an amount, and the text watcher and
 * rmbText hold the derived amount. An account check leads through submitRecharge and
 * dispatchRecharge to one of two order processes, and rechargeType picks which one. Both
 * processes, and the order-status query sent in onResume, report back to mHandler. A payment
 * result parsed in handlePayResponse adds rmbAmount to the balance kept in UserSession. context
 * must be an Activity, because it is cast to one for result parsing and for the loading dialog.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.http.process.IpayH5OrderInfoProcess;
import com.weldatra.paysdk.http.process.ZFBOrderInfoProcess;
import com.weldatra.paysdk.http.request.IpayH5Request;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.NumberUtils;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.SignUtils;
import com.weldatra.paysdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.apache.http.entity.StringEntity;

/**
 * 平台币充值
 */
public class AddPtbMoneyDialogFragment extends DialogFragment {

    /**
     * Handler built around this fragment. It is passed to both order processes and to the status
     * request, so all of their replies arrive here.
     */
    final Handler mHandler = new AddPtbMoneyHandler(this);
    /**
     * Order number sent by the status query in onResume; while it is null the query is skipped.
     */
    String orderNumber;
    /**
     * Read by dispatchRecharge: 0 leads to createAlipayOrder, 1 leads to createWechatOrder, and
     * any other value submits nothing.
     */
    int rechargeType;
    Context context;
    FragmentManager fragmentManager;
    MCTipDialog tipDialog;
    /**
     * Reset to 0 in onCreateView and set from rmbText in submitRecharge. It is used both as the
     * order price and as the amount added to the stored balance.
     */
    float rmbAmount;
    TextView rmbText;
    ZFBOrderInfoProcess ptbOrderRequest;
    TextView accountText;
    private Button wechatButton, alipayButton;
    private EditText ptbNumberInput;

    /**
     * 处理支付响应
     *
     * @param responseValue
     */
    protected void handlePayResponse(Object responseValue) {
        // The cast requires context to be an Activity. The status string needs at least three
        // characters for the substring below.
        String status = new ZfbPayDispatcher().parseResult(responseValue,
                (Activity) context, "AddPtbMoneyDialogFragment");
        // 状态码取前三位
        String statusCode = status.substring(0, 3);
        // success message
        if ("100".equals(statusCode)) {
            // 充值后刷新一下平台币最新的余额
            try {
                // Any failure of the balance update, such as balance text that Float.parseFloat
                // cannot read, is turned into a plain success toast and a log line.
                updatePtbBalance("");
            } catch (Exception e) {
                ToastUtils.show(context, "支付成功！");
                MCLog.e("AddPtbMoneyDialogFragment", "支付成功：平台币没刷新");
            }
        }
    }

    protected void updatePtbBalance(String newBalance) {
        // New balance is the session's balance text plus rmbAmount; for example "10.5" and 6.0
        // give 16.5. The parsed argument only goes into the log below.
        float ptbBalance = Float.parseFloat(UserSession.getInstance().getBalanceText());

        UserSession.getInstance().userData.setBalance(rmbAmount + ptbBalance);

        float ptbNew = NumberUtils.toFloat(newBalance);

        MCLog.e("AddPtbMoneyDialogFragment", "rmb = " + rmbAmount);

        MCLog.e("AddPtbMoneyDialogFragment", "ptbOld = " + ptbBalance + " currptb = " + ptbNew);

        showMessage("更新平台币成功");
    }

    /**
     * The account check reply (user info): a non-null one moves the flow on to submitting the
     * recharge; a null one is ignored.
     */
    protected void onAccountChecked(Object responseValue) {
        // A reply that is not a UserInfo throws ClassCastException here instead of being ignored.
        UserInfo userInfo = (UserInfo) responseValue;
        if (userInfo != null) {
            // 购买
            submitRecharge();
        }
    }

    /**
     * Used when the system re-creates the screen; onCreateView then takes the activity and the
     * fragment manager the screen is in.
     */
    public AddPtbMoneyDialogFragment() {
    }

    /**
     * Context must be an Activity, since handlePayResponse and showLoadingTip cast it.
     */
    public AddPtbMoneyDialogFragment(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // These fallbacks must run before the inflate, because every resource lookup below uses
        // context.
        if (context == null) context = getActivity();
        if (fragmentManager == null) fragmentManager = getFragmentManager();
        View rootView = inflater.inflate(ResourceUtils.getResourceId(context, "layout",
                "activity_mch_add_platform_money"), parent, false);
        // 人民币总金额
        rmbAmount = 0f;
        // initViews must come first because it assigns accountText, which showAccount writes to.
        initViews(rootView);
        showAccount();
        return rootView;
    }

    private void showAccount() {
        accountText.setText(UserSession.getInstance().getAccount());
    }

    private void initViews(View rootView) {
        ScrollView scrollView = rootView
                .findViewById(ResourceUtils.getViewId(context, "sv_scroll"));
        // The scroll view takes focus so the amount field is not focused when the dialog opens.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();

        // 标题
        TextView titleTextView = rootView
                .findViewById(ResourceUtils.getViewId(context,
                        "tv_mch_header_title"));
        titleTextView.setText("平台币充值");

        // 返回按钮
        ImageView backImageView = rootView
                .findViewById(ResourceUtils.getViewId(context,
                        "iv_mch_header_back"));
        backImageView.setVisibility(View.VISIBLE);
        // Each listener is given this fragment so it can reach the fields and methods here.
        backImageView.setOnClickListener(new AddPtbMoneyBackListener(this));

        // 平台账号
        accountText = rootView
                .findViewById(ResourceUtils.getViewId(context,
                        "tv_mch_account"));
        // 到账人民币
        rmbText = rootView
                .findViewById(ResourceUtils.getViewId(context,
                        "txt_mch_pay_rmb"));
        // Starts at "0", so submitting before any input gives rmbAmount 0 and the "re-enter"
        // toast.
        rmbText.setText("0");

        // 要充值的平台币数量
        ptbNumberInput = rootView
                .findViewById(ResourceUtils.getViewId(context,
                        "edt_mch_ptb_number"));
        ptbNumberInput.addTextChangedListener(new AddPtbMoneyTextWatcher(this));

        // 支付宝充值按钮
        alipayButton = rootView
                .findViewById(ResourceUtils.getViewId(context,
                        "btn_mch_addptb_zfb"));
        alipayButton.setOnClickListener(new AddPtbMoneyAlipayListener(this));
        // 微信充值按钮
        wechatButton = rootView
                .findViewById(ResourceUtils.getViewId(context,
                        "btn_mch_addptb_wx"));
        wechatButton.setOnClickListener(new AddPtbMoneyWechatListener(this));
    }


    // 验证输入
    public boolean validateInput(String amountText) {
        // Text of five or more characters is cut by its last character and written back, e.g.
        // "12345" becomes "1234". setText fires the text watcher again with the shorter text, and
        // this call returns false.
        if (amountText.length() >= 5) {

            ptbNumberInput.setText(amountText.substring(0, amountText.length() - 1));

            return false;
        }
        // 正则表达式
        String value = "[0-9]*";
        // "[0-9]*" also matches the empty string, so "" returns true while "12a" or "1.5" returns
        // false.
        Pattern pattern = Pattern.compile(value);
        System.out.println(pattern.matcher(amountText).matches());
        return pattern.matcher(amountText).matches();
    }

    // 格式化金额尾数
    final String formatAmount(String string) {
        // Keeps amounts with fewer than eight digits before the point. "12.5" (point at 2) gives
        // "12.50" and "123" gives "123.00". "123456789" (nine characters, no point) and ".5"
        // (point at 0) both give "0".
        int i = string.indexOf(".");
        if ((i > 0 && i < 8) || (i < 0 && string.length() <= 8)) {
            float f = Float.parseFloat(string);
            return String.format("%.2f", f);
        } else {
            return "0";
        }
    }

    /**
     * 提交充值
     */
    private void submitRecharge() {
        // The amount comes from the displayed rmbText, not from the input field, so it is whatever
        // the text watcher last wrote there.
        String rmbValue = rmbText.getText().toString().trim();
        rmbAmount = NumberUtils.toFloat(rmbValue);
        // Exact comparison with 0; an amount that converts to 0 shows the retry toast and creates
        // no order.
        if (rmbAmount != 0) {

            dispatchRecharge();

        } else {
            showMessage("请重新输入充值数量");
        }
    }

    protected void dispatchRecharge() {
        // The channel must be chosen before submitRecharge runs, or the default 0 sends the order
        // through createAlipayOrder.
        switch (rechargeType) {
            case 0:
                createAlipayOrder();
                break;
            case 1:
                // 调用第二个支付通道
                createWechatOrder();
                break;
            default:
                break;
        }
    }

    // 创建平台币订单
    final void createWechatOrder() {
        IpayH5OrderInfoProcess ipayH5OrderInfoProcess = new IpayH5OrderInfoProcess();
        // Title, body and extend each get a suffix from a new Random. The price is rmbAmount to
        // two decimals, e.g. 6 becomes "6.00".
        ipayH5OrderInfoProcess.setTitle("平台币" + new Random().nextInt());
        MCLog.i("AddPtbMoneyDialogFragment人民币分", rmbAmount + "");
        ipayH5OrderInfoProcess.setPrice(String.format("%.2f", rmbAmount));
        ipayH5OrderInfoProcess.setBody("平台币充值" + new Random().nextInt());
        ipayH5OrderInfoProcess.setExtend("平台币充值" + new Random().nextInt());
        ipayH5OrderInfoProcess.setCode("2");
        // 获取订单
        ipayH5OrderInfoProcess.submitOrder(mHandler);
        // The loading tip is shown only after submitOrder has been called. The next showLoadingTip
        // replaces it, and dismisDialog closes it.
        showLoadingTip("获取订单中..");
    }

    final void createAlipayOrder() {
        // Unlike the other channel, this process is kept in a field and replaced on each order.
        ptbOrderRequest = new ZFBOrderInfoProcess();
        ptbOrderRequest.setTitle("平台币" + new Random().nextInt());
        ptbOrderRequest.setPrice(String.format("%.2f", rmbAmount));
        ptbOrderRequest.setBody("平台币充值" + new Random().nextInt());
        ptbOrderRequest.setExtend("平台币充值" + new Random().nextInt());
        ptbOrderRequest.setCode("2");
        ptbOrderRequest.submitOrder(mHandler);
        showLoadingTip("获取订单中..");
    }

    // 关闭提示对话框
    final void dismisDialog() {
        // tipDialog stays null until the first showLoadingTip, so this check lets the method be
        // called at any time.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
    }

    private void showLoadingTip(String message) {
        // Closes any earlier tip first, so only one loading dialog is open and tracked. It uses
        // the Activity's fragment manager, not the fragmentManager field.
        dismisDialog();
        tipDialog = new MCTipDialogBuilder().setMessage(message).show(context,
                ((Activity) context).getFragmentManager());
    }

    final void showMessage(String messageText) {
        ToastUtils.show(context, messageText);
        MCLog.e("AddPtbMoneyDialogFragment", messageText);

    }

    @Override
    public void onResume() {
        super.onResume();
        // AppConfig.defaultValue is a shared static flag. It is reset before the order-number
        // check, so one "1" triggers at most one query, even when no order exists yet.
        if (AppConfig.defaultValue.equals("1")) {
            // 重置状态
            AppConfig.defaultValue = "0";
            // 检查当前订单状态
            Map<String, String> postSign = new HashMap<String, String>();
            postSign.put("game_id", AppConfig.getInstance().getGameId());
            if (null == orderNumber) {
                return;
            }
            postSign.put("out_trade_no", orderNumber);

            // The game id and order number are signed into a single body string for the POST.
            String postBody = SignUtils.sign(postSign);

            RequestParams requestParams = new RequestParams();
            MCLog.e("AddPtbMoneyDialogFragment", "fun#post postSign:" + postSign.toString());
            try {
                // The StringEntity constructor declares UnsupportedEncodingException. If it is
                // thrown, requestParams becomes null and no request is sent.
                requestParams.setBodyEntity(new StringEntity(postBody));
            } catch (UnsupportedEncodingException e) {
                requestParams = null;
                MCLog.e("AddPtbMoneyDialogFragment", "fun#post UnsupportedEncodingException:" + e);
            }
            if (null != requestParams) {
                // The reply goes to mHandler, the same handler that receives the order replies.
                new IpayH5Request(mHandler, null).post(
                        AppConfig
                                .getInstance().getFrontNotifyUrl(),
                        requestParams);
            } else {
                MCLog.e("AddPtbMoneyDialogFragment", "fun#post handler is null or url is null");
            }
        }
    }
}
