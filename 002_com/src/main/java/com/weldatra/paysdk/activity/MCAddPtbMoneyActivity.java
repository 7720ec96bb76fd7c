/*
 * Screen for buying platform currency: it shows the session account, lets the user retype it and
 * enter a quantity, and sends an order through one of three payment channels. PayConfig picks the
 * default channel and which channel buttons are shown, and payType holds the current choice. The
 * path checkAccountAndSubmit, submitRecharge, submitByPayType stores the parsed amount in
 * rechargeAmount, which each order builder, the JBY order filler and the balance update read
 * later. Every request posts its replies to mHandler, and results come back in through protected
 * hooks such as onAccountChecked, payWithJby and onPayResult.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.lidroid.xutils.http.RequestParams;
import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.bean.pay.ZfbPayDispatcher;
import com.weldatra.paysdk.bean.pay.JbyPayHelper;
import com.weldatra.paysdk.bean.pay.PayConfig;
import com.weldatra.paysdk.callback.PayResultCallback;
import com.weldatra.paysdk.callback.PayStatusCallback;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.watcher.RechargeAmountWatcher;
import com.weldatra.paysdk.http.process.IpayH5OrderInfoProcess;
import com.weldatra.paysdk.http.process.JBYPayProcess;
import com.weldatra.paysdk.http.process.ZFBOrderInfoProcess;
import com.weldatra.paysdk.http.process.UserInfoProcess;
import com.weldatra.paysdk.http.request.IpayH5Request;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.NumberUtils;
import com.weldatra.paysdk.utils.SignUtils;
import com.weldatra.paysdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.http.entity.StringEntity;

/**
 * 充值平台币页面
 */
public class MCAddPtbMoneyActivity extends MCBaseActivity{

	/**
	 * Prefix for every order title, body and note, and the goods name set on JBY orders.
	 */
	private static final String RECHARGE_PTB = "平台币";
	private static final String TAG = "MCAddPtbMoneyActivity";
	/**
	 * Values of payType; they match the scheme names in loadPayTypeConfig and the cases in
	 * submitByPayType and selectPayType.
	 */
	static final int PAY_WX = 1;
	static final int PAY_ZFB = 0;
	static final int PAY_JBY = 2;

	private TextView accountText;  //显示账号
	private EditText reAccountEdit; //二次输入账号
	private TextView rmbText; //显示应付金额
	private EditText ptbNumberEdit; //输入数量
	private Button addPtbButton; //充值按钮
	private Button zfbButton; //支付宝
	private Button wxButton; //微信支付
	private Button jbyButton; //聚宝云按钮
	/**
	 * Holds only the Alipay order request; onDestroy drops the reference.
	 */
	ZFBOrderInfoProcess ptbOrderRequest;
	/**
	 * Read by onResume to build the order query; while it is null onResume sends nothing.
	 */
	String orderNumber;
	
	
	Context context; //上下文，留着
	/**
	 * Reset to 0 in onCreate, parsed from rmbText in submitRecharge, formatted with two decimals
	 * for every order and added to the session balance after a successful payment.
	 */
	private float rechargeAmount; //充值总额
	
	/**
	 * 付款方式， 0支付宝付款， 1 微信付款， 2 聚宝云付款
	 */
	private int payType;
	
	/**
	 * Receives the replies of every request this screen sends: the account lookup, all three order
	 * types and the onResume query.
	 */
	final Handler mHandler = new AddPtbMessageHandler(this);
	
	/**
	 * The same object as mHandler under a second name.
	 */
	final Handler handler = mHandler;
	
	/**
	 * Registered with ApiCallback in submitWxOrder before the order request is sent.
	 */
	PayResultCallback wxPayCallback = new AddPtbPayResultListener(this);  //微信支付回调
	
	/**
	 * Registered with ApiCallback in submitJbyOrder before the order request is sent.
	 */
	PayStatusCallback jbyPayCallback = new AddPtbPayStatusListener(this); //聚宝云回调
	
	/**
	 * Replaced by each showLoadingDialog call, which dismisses the previous one first.
	 */
	MCTipDialog tipDialog;
	
	OnClickListener backClickListener = new AddPtbCloseClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view ids are resolved by name at run time through MCBaseActivity, so these
		// names must exist in the package's resources.
		setContentView(getLayoutResId("activity_mch_add_platform_money"));
		
		//获取数据
		context = this;
		rechargeAmount = 0f;
		//找控件
		findViews();
		// findViews must run first, because showAccount and loadPayTypeConfig write to the views
		// it looks up.
		showAccount();
		loadPayTypeConfig();
		
	}

	/**
	 * Picks the default channel from PayConfig.rechargeScheme and shows or hides each channel
	 * button; a shown flag other than 1 or 0 leaves that button at its layout visibility.
	 */
	private void loadPayTypeConfig(){
		String scheme = PayConfig.rechargeScheme;
		// Switching on a String throws NullPointerException if rechargeScheme is null. An unknown
		// prefix keeps payType at its default of 0, which is Alipay.
		switch (scheme) {
		case "zfbRecharge":
			payType = PAY_ZFB;
			break;
		case "wxRecharge":
			payType = PAY_WX;
			break;
		case "jbyRecharge":
			payType = PAY_JBY;
			break;
		}
		// selectPayType also sets all three button backgrounds, overwriting the ones set in
		// findViews.
		selectPayType(payType);
		
		//聚宝云显示与隐藏
		if(PayConfig.jbyRechargeShown == 1 ){
			jbyButton.setVisibility(View.VISIBLE);
		}else if( PayConfig.jbyRechargeShown == 0 ){
			jbyButton.setVisibility(View.GONE);
		}
		
		//支付宝显示与隐藏
		if(PayConfig.zfbRechargeShown == 1 ){
			zfbButton.setVisibility(View.VISIBLE);
		}else if(PayConfig.zfbRechargeShown == 0){
			zfbButton.setVisibility(View.GONE);
		}
		
		//微信显示与隐藏
		if(PayConfig.wxRechargeShown == 1 ){
			wxButton.setVisibility(View.VISIBLE);
		}else if(PayConfig.wxRechargeShown == 0){
			wxButton.setVisibility(View.GONE);
		}
		
	}
	
	
	/**
	 * Adds rechargeAmount to the session balance, e.g. a balance text of 10 and an amount of 5.5
	 * stores 15.5. The balance argument is parsed and logged next to the old value.
	 * Float.parseFloat throws NumberFormatException on non-numeric text, and handlePayResult
	 * catches it.
	 */
	protected void refreshPtbBalance( String balance ){
		float ptb = Float.parseFloat( UserSession.getInstance().getBalanceText() );
		float rmb = rechargeAmount;
		UserSession.getInstance().userData.setBalance( ptb+rmb );
		
		float ptbOld = ptb;
		float currptb = Float.parseFloat( balance );
		MCLog.e(TAG, "rmb = "+rmb);
		MCLog.e(TAG, "ptbOld = "+ptbOld+" currptb = "+currptb);
		
		showMessage("更新平台币成功");
	}
	
	/**
	 * Pre-fills both account fields with the session account, so an untouched form passes the
	 * checks in checkAccountAndSubmit.
	 */
	private void showAccount(){
		accountText.setText(UserSession.getInstance().getAccount());
		reAccountEdit.setText( UserSession.getInstance().getAccount() );
	}
	

	/**
	 * Any non-null lookup result goes on to submitRecharge; null does nothing.
	 */
	protected void handleQueryResult(Object resultVal) {
		if(resultVal != null){
			submitRecharge();
		}
	}
	
	/**
	 * 账户校验成功
	 * @param object
	 */
	protected void onAccountChecked(Object object) {
		handleQueryResult(object);
	}

	@Override
	protected void onDestroy() {
		
		// Drops the Alipay request reference along with the activity.
		if(ptbOrderRequest != null){
			ptbOrderRequest = null;
		}
		super.onDestroy();
	}
	
	private void findViews() {
		TextView titleView = (TextView) findViewById(getIdResId("tv_mch_header_title"));
		titleView.setText("平台币充值");
		ImageView backView = (ImageView) findViewById(getIdResId("iv_mch_header_back"));
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(backClickListener);
		
		accountText = (TextView) findViewById(getIdResId("tv_mch_account"));
		
		//二次输入
		reAccountEdit = (EditText) findViewById(getIdResId("edt_mch_reaccount"));
		
		addPtbButton = (Button) findViewById(getIdResId("btn_mch_addptb"));
		//默认先暂时不能点
		addPtbButton.setEnabled(false);
		addPtbButton.setOnClickListener(new AddPtbSubmitClickListener(this));
		
		rmbText = (TextView) findViewById(getIdResId("txt_mch_pay_rmb"));
		rmbText.setText("0");
		ptbNumberEdit = (EditText) findViewById(getIdResId("edt_mch_ptb_number"));
		// The watcher gets the quantity field, the amount text and the submit button;
		// submitRecharge later reads the amount from rmbText, not from the quantity field.
		ptbNumberEdit.addTextChangedListener(new RechargeAmountWatcher(rmbText, addPtbButton,ptbNumberEdit));
		
		//支付宝方式
		zfbButton = (Button) findViewById(getIdResId("btn_mch_addptb_zfb"));
		// These first backgrounds are replaced when loadPayTypeConfig calls selectPayType.
		zfbButton.setBackgroundResource(getDrawableResId("mch_pay_type_selected_shape"));
		zfbButton.setOnClickListener(new AddPtbZfbClickListener(this));
		//微信支付样式
		wxButton = (Button) findViewById(getIdResId("btn_mch_addptb_wx"));
		wxButton.setBackgroundResource(getDrawableResId("mch_input_back_shape"));
		wxButton.setOnClickListener(new AddPtbWxClickListener(this));
		//聚宝云
		jbyButton = (Button) findViewById(getIdResId("btn_mch_addptb_jby"));
		jbyButton.setBackgroundResource(getDrawableResId("mch_pay_type_selected_shape"));
		jbyButton.setOnClickListener(new AddPtbJbyClickListener(this));
		
		
	}


	/**
	 * Both fields must be non-empty and equal after trimming, e.g. "abc " and "abc" match. When
	 * they also equal the session account the recharge goes straight on; otherwise a user-info
	 * lookup is posted to mHandler.
	 */
	protected void checkAccountAndSubmit() {
		String first = accountText.getText().toString().trim();
		String second = reAccountEdit.getText().toString().trim();
		if( !TextUtils.isEmpty( first )  && !TextUtils.isEmpty( second ) ){
			if(  first.equals( second ) ){
				if( UserSession.getInstance().getAccount().equals( first ) ){
					submitRecharge();
				}else{
					UserInfoProcess userInfoProcess = new UserInfoProcess();
					userInfoProcess.setType("0");
					userInfoProcess.setAccount("");
					userInfoProcess.postUserInfo(mHandler);
				}
			}else{
				showMessage("两次输入账号不一致");
			}
		}else{
			showMessage("请请输入账号");
		}
	}
	
	/**
	 * 校验账号
	 */
	protected void validateAccount() {
		checkAccountAndSubmit();
	}
	
	/**
	 * 提交充值请求
	 */
	private void submitRecharge(){
		// NumberUtils.parseAmount turns the amount text into rechargeAmount; an amount of zero
		// stops here with a prompt.
		String rmbAmount = rmbText.getText().toString().trim();
		rechargeAmount = NumberUtils.parseAmount(rmbAmount);
		if( rechargeAmount != 0){
			submitByPayType();
		}else{
			showMessage("请重新输入充值数量");
		}
	}

	protected void submitByPayType() {
		// An unknown payType sends nothing and shows no message.
		switch( payType ){
		case PAY_ZFB:
			submitZfbOrder();
			break;
		case PAY_WX:
			submitWxOrder();
			break;
		case PAY_JBY://聚宝云
			submitJbyOrder();
			break;
		}
	}
	
	private void submitZfbOrder(){
		//获得平台币请求实体类  ZFBOrderInfoProcess
		ptbOrderRequest = new ZFBOrderInfoProcess();
		// Title, body and extend each end in a fresh random int, so orders carry different text;
		// the price is rechargeAmount with two decimals, e.g. 5.5 becomes 5.50.
		ptbOrderRequest.setTitle(RECHARGE_PTB+new Random().nextInt());
		ptbOrderRequest.setPrice(String.format("%.2f", rechargeAmount));
		ptbOrderRequest.setBody(RECHARGE_PTB+"充值"+new Random().nextInt());
		ptbOrderRequest.setExtend(RECHARGE_PTB+"充值"+new Random().nextInt());
		ptbOrderRequest.setCode("2");
		//请求回调set进入
		ptbOrderRequest.submitOrder(mHandler);
		showLoadingDialog("获取订单中..");
	}
	
	private void submitWxOrder(){
		// The callback is registered before the order request, so the WeChat result has a receiver
		// on this screen.
		ApiCallback.setWXCallback(wxPayCallback);
		IpayH5OrderInfoProcess ipayH5OrderInfoProcess = new IpayH5OrderInfoProcess();
		ipayH5OrderInfoProcess.setTitle(RECHARGE_PTB+new Random().nextInt());
		
		MCLog.i("MCAddPtbMoneyActivity人民币分",rechargeAmount+"");
		
		ipayH5OrderInfoProcess.setPrice(String.format("%.2f", rechargeAmount));
		ipayH5OrderInfoProcess.setBody(RECHARGE_PTB+"充值"+new Random().nextInt());
		ipayH5OrderInfoProcess.setExtend(RECHARGE_PTB+"充值"+new Random().nextInt());
		ipayH5OrderInfoProcess.setCode("2");
		//请求回调set进入
		ipayH5OrderInfoProcess.submitOrder(mHandler);
		showLoadingDialog("获取订单中..");
	}
	
	private void submitJbyOrder(){
		// The callback is registered before the order request, so the JBY result has a receiver on
		// this screen.
		ApiCallback.setJBYCallback(jbyPayCallback);
		JBYPayProcess jbyPayProcess = new JBYPayProcess();
		jbyPayProcess.setTitle(RECHARGE_PTB);
		jbyPayProcess.setPrice(String.format("%.2f", rechargeAmount));
		jbyPayProcess.setNote(RECHARGE_PTB+"充值");
		jbyPayProcess.setCode("0");
		jbyPayProcess.pay(mHandler);
		showLoadingDialog("正在给聚宝云下单..");
	}
	/**
	 * Fills a returned order that has a pay id with the goods name, remark and two-decimal amount,
	 * then hands it to JbyPayHelper; a null order or an empty pay id only shows a message.
	 */
	protected void onJbyOrderReady(PayOrder order) {
		MCLog.e(TAG, "调用聚宝云的请求参数 = "+order);
		if(order != null && !TextUtils.isEmpty(order.getPayId())){
			order.setGoodsName(RECHARGE_PTB);
			order.setRemark(RECHARGE_PTB+"充值");
			order.setAmount( String.format("%.2f", rechargeAmount));
			new JbyPayHelper().pay(order, (Activity)context, TAG);
		}else{
			showMessage("服务器开小差：没找到订单号");
		}
	}
	
	/**
	 * 聚宝云支付
	 * @param order
	 */
	protected void payWithJby(PayOrder order) {
		onJbyOrderReady(order);
	}
	
	/**
	 * 选定付款方式
	 * @param payType
	 */
	protected void selectPayType( int payType ){
		this.payType = payType;
		// The chosen button gets the selected background and the other two the unselected one. An
		// unknown payType changes no backgrounds.
		final int selectedBackground = getDrawableResId("mch_pay_type_selected_shape");
		final int unselectedBackground = getDrawableResId("mch_input_back_shape");
		final int jbyUnselectedBackground = getDrawableResId("mch_input_back_shape");
		switch( payType ){
			case PAY_ZFB:
				zfbButton.setBackgroundResource(selectedBackground);
				wxButton.setBackgroundResource(unselectedBackground);
				jbyButton.setBackgroundResource(jbyUnselectedBackground);
				break;
			case PAY_WX:
				zfbButton.setBackgroundResource(unselectedBackground);
				wxButton.setBackgroundResource(selectedBackground);
				jbyButton.setBackgroundResource(jbyUnselectedBackground);
				break;
			case PAY_JBY://聚宝云选中效果
				zfbButton.setBackgroundResource(unselectedBackground);
				wxButton.setBackgroundResource(unselectedBackground);
				jbyButton.setBackgroundResource(selectedBackground);
				break;
		}
		
	}
	
	
	protected void handlePayResult(Object resultVal) {
		// Only the first three characters of the parsed result are compared, so the parsed result
		// must have at least three or substring throws; any code other than 100 does nothing here.
		String code = new ZfbPayDispatcher().parseResult(resultVal, (Activity)context, TAG).substring(0, 3);
		if("100".equals(code)){//支付成功
			//刷新平台币
			try {
				refreshPtbBalance("");
			} catch (Exception e) {
				ToastUtils.show(context, "支付成功！");
				MCLog.e(TAG, "支付成功：平台币没刷新");
			}
		}
		
	}
	
	/**
	 * 支付返回
	 * @param resultJson
	 */
	protected void onPayResult(Object resultJson) {
		handlePayResult(resultJson);
	}

	/**
	 * 销毁弹窗
	 */
	final void dismisDialog(){
		// Does nothing when no dialog has been shown.
		if(tipDialog != null){
			tipDialog.dismiss();
		}
	}

	final void dismissLoading() {
		dismisDialog();
	}
	
	/**
	 * 显示弹窗
	 * @param string
	 */
	private void showLoadingDialog(String string){
		// Dismissing first keeps only one loading dialog on screen.
		dismisDialog();
		// context is this activity, set in onCreate, so the cast to Activity holds.
		tipDialog = new MCTipDialogBuilder().setMessage(string)
				  .show(context,((Activity)context).getFragmentManager());
	}
	
	final void showMessage(String msg){
		ToastUtils.show(context, msg);
		MCLog.e(TAG, msg);
	}

	final void showToast(String text) {
		showMessage(text);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before anything else, so later resumes skip the query until it is
		// set to 1 again; it is cleared even when orderNumber is null and nothing is sent.
		if (AppConfig.defaultValue.equals("1")) {
			AppConfig.defaultValue = "0";
			
			// game_id and out_trade_no are signed together, and the signed string becomes the POST
			// body.
			Map<String, String> signParams = new HashMap<String, String>();
			String game_id = AppConfig.getInstance().getGameId();
			
			//设置游戏ID
			signParams.put("game_id", game_id);
			if(orderNumber==null){
				return;
			}
			signParams.put("out_trade_no",orderNumber);
			
			String signString = SignUtils.sign(signParams);
			RequestParams params = null;
			
			//设置实体数据
			MCLog.e(TAG, "fun#post postSign:" + signParams.toString());
			// StringEntity's constructor declares UnsupportedEncodingException; when it is thrown
			// params stays null and only a log line is written.
			try {
				params = new RequestParams();
				StringEntity entity = new StringEntity(signString);
				params.setBodyEntity(entity);

			} catch (UnsupportedEncodingException e) {
				params = null;
				MCLog.e(TAG, "fun#post UnsupportedEncodingException:" + e);
			}
			//请求异步客户端
			if ( params != null ) {
				// The reply goes to mHandler like every other request on this screen.
				new IpayH5Request( mHandler,null ).post(AppConfig.getInstance().getFrontNotifyUrl(), params);
			} else {
				MCLog.e(TAG,"fun#post handler is null or url is null");
			}
		}
	}
	
	/**
	 * These lifecycle overrides only call super.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
