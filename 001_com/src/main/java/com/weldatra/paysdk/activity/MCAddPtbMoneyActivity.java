package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.weldatra.open.MCApiAccessor;
import com.weldatra.paysdk.bean.UserManager;
import com.weldatra.paysdk.bean.pay.JbyPayHelper;
import com.weldatra.paysdk.bean.pay.PayConfig;
import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;
import com.weldatra.paysdk.callback.StringPairCallback;
import com.weldatra.paysdk.callback.WXPayCallback;
import com.weldatra.paysdk.dialog.LoadingDialog2;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.watcher.PtbTextWatcher;
import com.weldatra.paysdk.http.request.AccountCheckRequest;
import com.weldatra.paysdk.http.request.JbyOrderRequest;
import com.weldatra.paysdk.http.request.PtbOrderRequest;
import com.weldatra.paysdk.http.request.WxOrderRequest;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.NumberUtil;
import com.weldatra.paysdk.utils.ToastUtil;

import java.util.Random;

/**
 * Platform-currency top-up screen. It checks the account, reads the amount from the price label,
 * and requests an order from the selected payment channel.
 */
public class MCAddPtbMoneyActivity extends MCBaseActivity {
	
	PtbOrderRequest pendingOrder;

	Context context;

	private Button addButton;

	private EditText accountInput;

	private EditText reAccountInput;

	private TextView rmbText;

	private EditText ptbNumberInput;

	//支付方式按钮
	private Button zfbButton;
	private Button wxButton;
	private Button jbyButton;
	private int payType;
	
	private float rechargeAmount;
	
	
	/**
	 * Results of every network request made here arrive through this handler.
	 */
	final Handler handler = new AddPtbMoneyHandler(this);
	
	WXPayCallback wxPayCallback = new AddPtbPayCallback(this);
	
	StringPairCallback jbyPayCallback = new AddPtbResultCallback(this);
	
	View.OnClickListener backClickListener = new AddPtbBackListener(this);
	
	MCTipDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("activity_mch_add_platform_money"));
		context = this;
		rechargeAmount = 0;
		//初始化界面
		initViews();
		
		// initViews must run first, because showAccountInfo and initPayType use the fields it
		// fills.
		showAccountInfo();
		//选择默认支付方式
		initPayType();
		
	}

	/**
	 * 初始化支付方式
	 */
	private void initPayType() {
		// payType 0 requests a zfb order, 1 a wx order and 2 a jby order. An unknown scheme keeps
		// the current value, which is 0 on a fresh screen.
		switch (PayConfig.rechargeScheme) {
		case "wxRecharge":
			payType = 1;
			break;
			
		case "zfbRecharge":
			payType = 0;
			break;
			
		case "jbyRecharge":
			payType = 2;
			break;
		}
		selectPayType(payType);
		// Each flag shows its button on 1 and hides it on 0. Any other value leaves the layout
		// default. zfbHidden drives the jby button, rechargeEnabled the zfb button and
		// orderEnabled the wx button.
		if(PayConfig.zfbHidden == 1){
			jbyButton.setVisibility(View.VISIBLE);
		}else if(PayConfig.zfbHidden == 0){
			jbyButton.setVisibility(View.GONE);
		}
		if(PayConfig.rechargeEnabled == 1){
			zfbButton.setVisibility(View.VISIBLE);
		}else if(PayConfig.rechargeEnabled == 0){
			zfbButton.setVisibility(View.GONE);
		}
		if(PayConfig.orderEnabled == 1){
			wxButton.setVisibility(View.VISIBLE);
		}else if(PayConfig.orderEnabled == 0){
			wxButton.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 刷新平台币
	 * @param resultJson
	 */
	protected void refreshPtbBalance(String resultJson) {
		// The local balance grows by the paid amount, not by the value passed in. That value is
		// parsed only for the log. A parse failure throws NumberFormatException, which onPayResult
		// catches.
		float ptbOld = Float.parseFloat(UserManager.getInstance().getUidText());
		UserManager.getInstance().userInfo.setPtb(ptbOld + rechargeAmount);
		float curPtb = Float.parseFloat(resultJson);
		MCLog.e("MCAddPtbMoneyActivity", "rmb = "+rechargeAmount);
		MCLog.e("MCAddPtbMoneyActivity", "ptbOld = "+ptbOld +" currptb = "+curPtb);
		showToast("更新平台币成功");
	}

	/**
	 * 显示账户信息
	 */
	private void showAccountInfo() {
		accountInput.setText(UserManager.getInstance().getAccount());
		reAccountInput.setText(UserManager.getInstance().getAccount());
	}
	
	/**
	 * 账户校验成功
	 * @param object
	 */
	protected void onAccountChecked(Object object) {
		if(((UserInfo)object) != null){
			checkAmount();
		}
	}
	
	@Override
	protected void onDestroy() {
		if(pendingOrder != null){
			pendingOrder = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		((TextView)findViewById(getIdRes("tv_mch_header_title"))).setText("平台币充值");
		ImageView backButton = (ImageView)findViewById(getIdRes("iv_mch_header_back"));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(backClickListener );
		
		accountInput = (EditText)findViewById(getIdRes("edt_mch_account"));
		
		reAccountInput = ((EditText)findViewById(getIdRes("edt_mch_reaccount")));
		
		addButton = (Button)findViewById(getIdRes("btn_mch_addptb"));
		// Submit starts disabled. The watcher below receives the button together with the price
		// label.
		addButton.setEnabled(false);
		addButton.setOnClickListener(new AddPtbSubmitListener(this));
		
		rmbText = (TextView)findViewById(getIdRes("txt_mch_pay_rmb"));
		rmbText.setText("0");
		
		ptbNumberInput = (EditText)findViewById(getIdRes("edt_mch_ptb_number"));
		// checkAmount later reads the amount from rmbText, not from this input.
		PtbTextWatcher watcher = new PtbTextWatcher(rmbText, addButton, ptbNumberInput );
		ptbNumberInput.addTextChangedListener(watcher);
		
		zfbButton = (Button)findViewById(getIdRes("btn_mch_addptb_zfb"));
		// These starting backgrounds are replaced by selectPayType during initPayType.
		zfbButton.setBackgroundResource(getDrawableId("mch_pay_type_selected_shape"));
		zfbButton.setOnClickListener(new AddPtbAmountOneListener(this));
		
		wxButton = (Button)findViewById(getIdRes("btn_mch_addptb_wx"));
		wxButton.setBackgroundResource(getDrawableId("mch_input_back_shape"));
		wxButton.setOnClickListener(new AddPtbAmountTwoListener(this));
		
		jbyButton = (Button)findViewById(getIdRes("btn_mch_addptb_jby"));
		jbyButton.setBackgroundResource(getDrawableId("mch_pay_type_selected_shape"));
		jbyButton.setOnClickListener(new AddPtbAmountThreeListener(this));
	}
	
	
	/**
	 * 校验账号
	 */
	protected void validateAccount() {
		
		String account = accountInput.getText().toString().trim();
		String reAccount = reAccountInput.getText().toString().trim();
		
		// Both fields are trimmed first, so surrounding spaces never cause a mismatch.
		if(TextUtils.isEmpty(account) || TextUtils.isEmpty(reAccount)){
			showToast("请请输入账号");
			return;
		}
		if(!account.equals(reAccount)){
			showToast("两次输入账号不一致");
			return;
		}
		
		// The signed-in account goes straight to the amount check. Any other account goes through
		// AccountCheckRequest, whose result reaches handler.
		if(UserManager.getInstance().getAccount().equals(account)){
			checkAmount();
		}else {
			AccountCheckRequest request = new AccountCheckRequest();
			request.setCheckType("0");
			request.setAccount("");
			request.request(handler);
		}
		
	}
	
	/**
	 * 检查充值数量
	 */
	private void checkAmount() {
		// A zero amount stops here with a toast, and no order is requested.
		float amount = NumberUtil.parseAmount(rmbText.getText().toString().trim());
		rechargeAmount = amount;
		if(rechargeAmount == 0){
			showToast("请重新输入充值数量");
			return;
		}
		startPayByType();
	}

	/**
	 * A payType outside 0 to 2 does nothing.
	 */
	protected void startPayByType() {
		switch (payType) {
		case 0:
			requestPtbOrder();
			break;

		case 1:
			requestWxOrder();
			break;
			
		case 2:
			requestJbyOrder();
			break;
		}
	}
	
	/**
	 * 获取支付宝订单
	 */
	private void requestPtbOrder() {
		
		pendingOrder = new PtbOrderRequest();

		// Each random suffix is drawn separately, so name, remark and subject differ per order.
		// nextInt can be negative, which puts a minus sign into the text.
		String title = "平台币"+new Random().nextInt();
		pendingOrder.setGoodsName(title);
		
		// Two decimals in the default locale, for example 6.5 becomes "6.50".
		String amount = String.format("%.2f", rechargeAmount);
		pendingOrder.setAmount(amount);
		
		String remark = "平台币充值"+new Random().nextInt();
		pendingOrder.setRemark(remark);
		
		String subject = "平台币充值"+new Random().nextInt();
		pendingOrder.setSubject(subject);
		
		// This request sends pay type "2". The wx and jby requests send "0".
		pendingOrder.setPayType("2");

		pendingOrder.request(handler);
		
		showLoading("获取订单中..");
	}

	
	/**
	 * 获取微信订单
	 */
	private void requestWxOrder() {

		// The callback is registered before the order is sent, so the payment result has a
		// receiver.
		MCApiAccessor.setWxCallback(wxPayCallback);

		WxOrderRequest request = new WxOrderRequest();
		

		String title = "平台币";
		request.setGoodsName(title);
		
		String amount = String.format("%.2f", rechargeAmount);
		request.setAmount(amount);
		
		String remark = "平台币充值";
		request.setRemark(remark);
		
		String subject = "平台币充值";
		request.setSubject(subject);

		request.setPayType("0");

		request.request(handler);
		
		showLoading("正在给微信下单..");
	}
	
	/**
	 * 请求聚宝云订单
	 */
	private void requestJbyOrder() {

		// The callback is registered before the order is sent, so the payment result has a
		// receiver.
		MCApiAccessor.setJbyCallback(jbyPayCallback);

		JbyOrderRequest request = new JbyOrderRequest();

		String title = "平台币";
		request.setGoodsName(title);

		String amount = String.format("%.2f", rechargeAmount);
		request.setAmount(amount);
		
		String remark = "平台币充值";
		request.setRemark(remark);

		request.setPayType("0");
		
		request.request(handler);
		
		showLoading("正在给聚宝云下单..");
	}

	/**
	 * 聚宝云支付
	 * @param order
	 */
	protected void payWithJby(PayOrder order) {
		MCLog.e("MCAddPtbMoneyActivity", "调用聚宝云的请求参数 = "+order);
		// Without a pay id there is nothing to pay, so stop with a toast.
		if(order==null||TextUtils.isEmpty(order.getPayId())){
			showToast("服务器开小差：没找到订单号");
			return;
		}

		// Name, remark and amount are overwritten locally from the current recharge amount before
		// paying.
		order.setGoodsName("平台币");
		order.setRemark("平台币充值");
		order.setAmount(String.format("%.2f",rechargeAmount));
		JbyPayHelper jbyHelper = new JbyPayHelper();
		jbyHelper.pay(order, ((Activity)context), "MCAddPtbMoneyActivity");
	}
	
	/**
	 * 选择支付方式
	 */
	protected void selectPayType(int pType) {
		// Stores the choice and highlights only the matching button. Other values are stored but
		// change no background.
		payType = pType;
		switch (pType) {
		case 0:
			zfbButton.setBackgroundResource(getDrawableId("mch_pay_type_selected_shape"));
			wxButton.setBackgroundResource(getDrawableId("mch_input_back_shape"));
			jbyButton.setBackgroundResource(getDrawableId("mch_input_back_shape"));
			break;
		case 1:
			zfbButton.setBackgroundResource(getDrawableId("mch_input_back_shape"));
			wxButton.setBackgroundResource(getDrawableId("mch_pay_type_selected_shape"));
			jbyButton.setBackgroundResource(getDrawableId("mch_input_back_shape"));
			break;
			
		case 2:
			zfbButton.setBackgroundResource(getDrawableId("mch_input_back_shape"));
			wxButton.setBackgroundResource(getDrawableId("mch_input_back_shape"));
			jbyButton.setBackgroundResource(getDrawableId("mch_pay_type_selected_shape"));
			break;

		}
	}

	/**
	 * 支付返回
	 * @param resultJson
	 */
	protected void onPayResult(Object resultJson) {
		// The status is the first three characters of the parsed result, and "100" counts as
		// success. A result shorter than three characters throws StringIndexOutOfBoundsException.
		String resultStatus = new ZfbPayDispatcher().parseResult(resultJson, ((Activity)context), "MCAddPtbMoneyActivity").substring(0, 3);
		if("100".equals(resultStatus)){
			try {
				// A failed balance refresh is caught, so a completed payment only produces a toast
				// and a log line.
				refreshPtbBalance("");				
			} catch (Exception e) {
				ToastUtil.show(context, "支付成功：平台币没刷新");
				MCLog.e("MCAddPtbMoneyActivity", "支付成功：平台币没刷新");
			}
		}
	}

	final void dismissLoading() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}

	private void showLoading(String s) {
		// Closes any earlier loading dialog, so only one stays open.
		dismissLoading();
		loadingDialog = new LoadingDialog2().setMessage(s).show(context, ((Activity)context).getFragmentManager());
	}

	final void showToast(String text) {
		ToastUtil.show(context, text);
		MCLog.e("MCAddPtbMoneyActivity", text);
	}

}
