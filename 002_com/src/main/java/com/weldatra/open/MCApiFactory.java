/*
 * Lazily created singleton in front of the payment SDK. init stores the context and starts SDK
 * setup and Umeng game analytics. startlogin chooses the login or quick-register dialog from the
 * saved account. sdkLogOff and exit report or store exit observers, and pay builds the PayManager
 * that getMyPay returns. payResult posts the signed game id and order number once per defaultValue
 * flag, and the floating methods start and stop MCHFloatService behind two flags. Everything is
 * kept in instance fields, so init must run first, or the analytics calls and the floating restart
 * see a null context.
 */
package com.weldatra.open;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.bean.InitModel;
import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.bean.PayManager;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.callback.PayResultCallback;
import com.weldatra.paysdk.callback.PayStatusCallback;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.http.request.IpayH5Request;
import com.weldatra.paysdk.miui.FloatPermissionDialog;
import com.weldatra.paysdk.miui.MiuiUtils;
import com.weldatra.paysdk.server.MCHFloatService;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.SignUtils;
import com.weldatra.paysdk.webview.MCPayWebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;
import com.umeng.analytics.MobclickAgent.UMAnalyticsConfig;
import com.umeng.analytics.game.UMGameAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class MCApiFactory {

	private final static String TAG="MCApiFactory";
	private static MCApiFactory instance;

	/**
	 * Set only by init, so getContext, the analytics calls and the floating restart all see null
	 * before init runs.
	 */
	private Context context;
	private PayResultCallback wxPayCallback;
	private PayStatusCallback jbyPayCallback;

	private IGPExitObsv exitObsv;// 退出接口
	private IGPExitObsv exitObsvPerson;// 个人中心的退出接口
	private PayManager myPay;
	/**
	 * Public flag read by mcApiShowFloating and startFloating; when true, it lets the float
	 * service be started again even if floatingIsShow is still set.
	 */
	public boolean floatingIsClose = false;
	/**
	 * Set by startFloating and cleared only by stopFloating; while set, repeated starts return
	 * early.
	 */
	private boolean floatingIsShow = false;
	private Class loginClass = null;
	private LoginDialogModel loginModel;

	/**
	 * Given to FloatPermissionDialog so the dialog can open the permission settings through
	 * MiuiUtils for the context it is handed.
	 */
	private QWXmObserver permissionObsv = new QWXmObserver() {

		@Override
		public void toquanxian(Context context) {
			MiuiUtils.openPermissionSettings(context);
		}
	};

	public static MCApiFactory getMCApi() {
		// Created on the first call; later calls return the same object, so every field below is
		// shared across the whole process.
		if (instance == null) {
			instance = new MCApiFactory();
		}
		return instance;
	}

	public Context getContext() {
		if (context != null) {
			return context;
		}
		return null;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param initObserver
	 */
	public void init(Context context, IGPSDKInitObsv initObserver) {
		// Stored before the setup calls so the Umeng calls below, and later the analytics and
		// floating methods, use this context.
		this.context = context;
		// 初始化SDK
		InitModel.getInstance(context, initObserver).init(context, initObserver);
		UMGameAgent.setDebugMode(false);
		UMGameAgent.init(this.context);
		// 友盟统计，是否启用加密传输
		MobclickAgent.enableEncrypt(true);
		// 启动友盟游戏统计
		UMGameAgent.startWithConfigure(new UMAnalyticsConfig(this.context, AppConfig.getInstance().getChannelCode(), AppConfig.getInstance().getChannelSubCode(), EScenarioType.E_UM_GAME));
	}

	/** 注册登录回调 启动登录界面 */
	public void startlogin(Context context, IGPUserObsv userObserver) {
		// With a null context, the method logs and returns without dismissing or replacing the
		// current dialog.
		if (context == null) {
			MCLog.e(TAG, "fun#startlogin context is null");
			return;
		}
		if (loginModel == null) {
			MCLog.i(TAG, "first start");
		} else {
			// A dialog left from an earlier call is dismissed before the new model replaces it.
			loginModel.dismisDialog();
		}

		loginModel = new LoginDialogModel(context, userObserver);
		String userName = PreferenceStore.getString("account", context);
		PreferenceStore.getString("password", context);

		// An empty stored account leads to quick registration; any saved account shows the login
		// dialog instead.
		if (!"".equals(userName)) {
			loginModel.showLoginDialog();
		} else {
			loginModel.showQuickRegisterDialog();
		}

	}

	/** 关闭登录界面 */
	public void dismisDialog() {
		if (loginModel != null) {
			loginModel.dismisDialog();
		}
	}

	/** 是否登录 */
	public boolean isLogin() {
		try {
			// Any exception, such as a null userData, counts as logged out.
			if (TextUtils.isEmpty(UserSession.getInstance().userData.getAccount())) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 注销
	 * 
	 * @param exitObserver
	 */
	public void sdkLogOff(IGPExitObsv exitObserver) {

		// -6 means no account or a failure, -5 means the account was cleared. exitObserver must be
		// non-null, or the catch block throws again.
		GPExitResult result = new GPExitResult();
		try {
			if (TextUtils.isEmpty(UserSession.getInstance().userData.getAccount())) {
				result.mResultCode = -6;
			} else {
				result.mResultCode = -5;
				// Clearing the account makes isLogin return false afterwards, and a second logoff
				// reports -6.
				UserSession.getInstance().userData.setAccount("");
			}
			exitObserver.onExitFinish(result);
		} catch (Exception e) {
			result.mResultCode = -6;
			exitObserver.onExitFinish(result);
		}

	}

	/**
	 * 退出接口
	 * 
	 * @param activity
	 *            activity上下文参数
	 * @param exitObserver
	 *            退出监听类
	 */
	public void exit(Context activity, IGPExitObsv exitObserver) {
		// Passes a null user observer on to the exit dialog.
		exit(activity, exitObserver, null);
	}

	/**
	 * 退出
	 * 
	 * @param context
	 *            当前的Activity上下文
	 * @param exitObserver
	 *            退出回调接口
	 * @param userObserver
	 *            账户注册登录回调接口
	 */
	public void exit(Context context, IGPExitObsv exitObserver, IGPUserObsv userObserver) {

		// A null context returns before the stored exit observer is touched.
		if (context == null) {
			MCLog.e(TAG, "fun#startlogin context is null");
			return;
		}

		// Both branches overwrite the stored observer, null included, so getExitObsv returns
		// whatever the latest exit call passed.
		if (exitObserver != null) {
			this.exitObsv = exitObserver;
		} else {
			this.exitObsv = null;
			MCLog.w(TAG, "fun#startlogin IGPExitObsv is null");
		}
		// 打开退出界面
		DialogUtil.showExitDialog(context, userObserver);
	}

	/**
	 * 支付接口
	 * 
	 * @param activity
	 *            activity上下文参数
	 * @param fragmentManager
	 *            FragmentManager
	 * @param order
	 *            订单信息
	 * @param paycallback
	 *            支付回调
	 */
	public void pay(Context activity, FragmentManager fragmentManager,
			OrderInfo order, PayCallback paycallback) {
		pay(activity, order, paycallback);
	}

	public void pay(Context context, OrderInfo orderInfo, PayCallback payCallback) {
		// Each payment gets a new PayManager, which replaces the previous one.
		myPay = new PayManager(context);
		myPay.startPay(orderInfo, payCallback);
	}
	
	/**
	 * Set by setOrderNumber and read by payResult; while it is null, payResult sends nothing.
	 */
	private String orderNumber;
	
	public void setOrderNumber(String order){
		orderNumber=order;
	}

	public void analyticsOnResume() {
		// Uses the context stored by init; the pause counterpart below does the same.
		UMGameAgent.onResume(context);
	}

	public void analyticsOnPause() {
		UMGameAgent.onPause(context);
	}

	public void payResult(final Context context, final PayCallback payCallback) {
		// defaultValue works as a one-shot flag. It is reset to "0" first, so a second call does
		// nothing until something sets it to "1" again, even when the null orderNumber check below
		// returns early.
		if (AppConfig.defaultValue.equals("1")) {
			AppConfig.defaultValue = "0";
			Map map = new HashMap();
			map.put("game_id", AppConfig.getInstance().getGameId());
			if(orderNumber==null){
				return;
			}
			MCLog.i(TAG,"订单号："+orderNumber);
			map.put("out_trade_no",orderNumber);
			// The string returned by SignUtils.sign for game_id and out_trade_no becomes the raw
			// POST body.
			String signString = SignUtils.sign(map);
			RequestParams params = new RequestParams();
			MCLog.e(TAG, "fun#post postSign:"+map);
			try {
				// If this constructor throws, params is set to null and the post below is skipped.
				StringEntity bodyEntity = new StringEntity(signString);
				params.setBodyEntity(bodyEntity);
			} catch (UnsupportedEncodingException e) {
				params = null;
				MCLog.e(TAG, "fun#post UnsupportedEncodingException:"+e);
			}
			if (params != null) {
				IpayH5Request payRequest = new IpayH5Request(null, payCallback);
				String url = AppConfig.getInstance().getFrontNotifyUrl();
				payRequest.post(url, params);
			} else {
				MCLog.e(TAG, "fun#post handler is null or url is null");
			}
		}
	}

	/**
	 * 微信支付结果回调方法
	 *
	 * @param result
	 */
	public void wxResult(String result) {
		// If no WX callback is registered, the result is dropped; jbyResult below behaves the same
		// way.
		if (wxPayCallback != null) {
			wxPayCallback.onStatusText(result);
		}
	}

	/**
	 * 聚币云结果回调方法
	 *
	 * @param status
	 * @param orderID
	 */
	public void jbyResult(String status, String orderID) {
		if (jbyPayCallback != null) {
			jbyPayCallback.onVerifyResult(status, orderID);
		}
	}

	/**
	 * 显示悬浮窗
	 */
	public void mcApiShowFloating() {
		// The view is shown first. If floatingIsClose is set and init supplied a context,
		// startFloating also starts the service again, because its guard lets a closed state
		// through.
		MCHFloatService.showFloatView();
		if (floatingIsClose) {
			MCLog.e(TAG, "fun#是否关闭==" + floatingIsClose);
			if (context != null) {
				startFloating(context);
			}
		}
	}

	/**
	 * 隐藏悬浮窗
	 */
	public void mcApiHideFloating() {
		MCHFloatService.hideFloatView();
	}

	/**
	 * 打开悬浮窗口
	 * 
	 * @param context
	 */
	@SuppressLint("NewApi")
	public void startFloating(Context context) {
		// Repeated starts do nothing until stopFloating resets floatingIsShow, unless the service
		// was destroyed (floatingIsClose), so mcApiShowFloating can still restart it.
		if (floatingIsShow && !floatingIsClose) {
			return;
		}
		// Set before the service starts, so a second call returns early until stopFloating clears
		// it.
		floatingIsShow = true;
		MCLog.e(TAG, "fun#startFloating");
		Intent intent = new Intent(context, MCHFloatService.class);
		context.startService(intent);
		
		 // isFirst limits the MiuiUtils permission check to the first start on this instance. The
		 // check runs only on KitKat and later, and without the permission a dialog offers to open
		 // the settings through permissionObsv.
		 if (MiuiUtils.isMiuiDevice() && isFirst) { 
	            isFirst = false; 
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
	                if (MiuiUtils.hasFloatPermission(context)) { 
	                    // 有权限自己处理逻辑 
	                    MCLog.i(TAG, "是小米手机"); 
	                } else { 
	                    // 没有权限 做对应的处理 
	                    MCLog.i(TAG, "小米手机跳转对话框"); 
	                    new FloatPermissionDialog(context, permissionObsv).showPermissionTip(); 
	                } 
	            } 
	        } 
	}

	/**
	 * 关闭悬浮窗口
	 * 
	 * @param context
	 */
	public void stopFloating(Context context) {
		// Clearing the flag lets the next startFloating start the service again.
		floatingIsShow = false;
		MCLog.e(TAG, "fun#stopFloating");
		context.stopService(new Intent(context, MCHFloatService.class));
	}

	private boolean isFirst = true; 
	
	/**
	 * 打开web视图
	 * 
	 * @param context
	 */
	public void showWebView(Context context) {
		Intent intent = new Intent(context,MCPayWebView.class);
		context.startActivity(intent);
	}
	
	/**
	 * 初始化包名
	 * @param packName
	 */
	public void initPackName(String packName){
		// Stored in a static ResourceUtils field, which is shared process-wide.
		ResourceUtils.packageName = packName;
	}
	
	public void initExitFromPersonInfoParams(Class gameLoginClass){
		// A null class is ignored, so any earlier value stays; the exit observer overload below
		// does the same.
		if (gameLoginClass != null) {
			this.loginClass = gameLoginClass;
		}
	}
	
	/**
	 * 设置个人中心的退出回调
	 * @param exitObsv
	 */
	public void initExitFromPersonInfoParams(IGPExitObsv exitObsv){
		if (exitObsv != null) {
			this.exitObsvPerson = exitObsv;
		}
	}
	
	public Class getLoginClass() {
		if (loginClass == null) {
			return null;
		}
		return loginClass;
	}

	public PayManager getMyPay() {
		if (myPay == null) {
			return null;
		}
		return myPay;
	}

	protected void setWXCallback(PayResultCallback wx) {
		wxPayCallback = wx;
	}

	protected void setJBYCallback(PayStatusCallback jby) {
		jbyPayCallback = jby;
	}

	protected IGPExitObsv getExitObsv() {
		return exitObsv;
	}

	public IGPExitObsv getExitFromPersonInfo() {
		if (exitObsvPerson == null) {
			return null;
		}
		return exitObsvPerson;
	}

	/**
	 * Promoter parameters set by initParams; null until it runs, and each call replaces the whole
	 * map.
	 */
	private Map map = null;

	/**
	 * 初始化推广员所需的参数
	 * 
	 * @param promoteId
	 * @param accountName
	 * @param gameId
	 * @param gameName
	 * @param appId
	 */
	public void initParams(String promoteId, String accountName, String gameId, String gameName, String appId) {
		map = new HashMap();
		map.put("promoteId", promoteId);
		map.put("promoteAccount", accountName);
		map.put("gameId", gameId);
		map.put("gameName", gameName);
		map.put("gameAppid", appId);
	}

	/**
	 * 初始化测试的参数
	 * 
	 * @param promoteId
	 * @param promoteAccount
	 * @param gameId
	 * @param gameName
	 * @param gameAppid
	 */
	public void initTestParams(String promoteId, String promoteAccount,
			String gameId, String gameName, String gameAppid) {
		// Uses the same keys as initParams, so test values overwrite any promoter values.
		initParams(promoteId, promoteAccount, gameId, gameName, gameAppid);
	}

	public Map getMap() {
		if (map == null) {
			return null;
		}
		return map;
	}

	public void showErrorDialog(Context context, IGPSDKInitObsv initObserver, IGPExitObsv exitObserver) {
		// Title, message and both button labels are fixed; both observers are passed to the
		// dialog.
		DialogUtil.createExitDialog(context, "提示", "网络出问题了", "退出", "重试", initObserver, exitObserver).show();
	}

}
