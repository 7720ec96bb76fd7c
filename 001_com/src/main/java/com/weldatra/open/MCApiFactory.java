package com.weldatra.open;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.weldatra.paysdk.bean.InitModel;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.MCPayModel;
import com.weldatra.paysdk.bean.UserManager;
import com.weldatra.paysdk.callback.StringPairCallback;
import com.weldatra.paysdk.callback.WXPayCallback;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.miui.ChoosePayModel;
import com.weldatra.paysdk.miui.FloatPermissionDialog;
import com.weldatra.paysdk.server.MCHFloatService;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.webview.MCPayWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK开放接口
 *
 */
public class MCApiFactory {

	// 日志打印
	static final private String TAG = "MCApiFactory";
	
	private static MCApiFactory instance;
	// 用于监听用户是否退出游戏
	private IGPExitObsv exitObsv;

	// 由游戏方自己创建的登录界面。离开SDK的时候直接跳转到该登录界面
	private Class loginClass = null;
	// 由游戏方自己创建的退出，离开SDK的时候直接调用方法
	private IGPExitObsv exitObsvPerson;

	private LoginModel loginModel;
	private MCPayModel myPay;
	private WXPayCallback wxPayCallback;
	private StringPairCallback jbyPayCallback;
	public boolean floatingIsClose = false;
	private boolean floatingIsShow = false;
	private boolean isFirst = true;


	/**
	 * Forwards the permission dialog's request to ChoosePayModel.
	 */
	private PermissionCallback mUserObsv = new DefaultPermissionCallback(this);

	/**
	 * Created on first call, and every SDK entry point shares this one instance.
	 */
	public static MCApiFactory getMCApi() {
		if (instance == null) {
			instance = new MCApiFactory();
		}
		return instance;
	}

	/**
	 * 此方法用于初始化
	 * 
	 * @param activity
	 *            activity上下文参数
	 * @param observer
	 *            初始化信息监听类
	 * 
	 */
	public void init(Context activity, IGPSDKInitObsv observer) {
		InitModel.getInstance(activity, observer).init(activity, observer);
	}

	/**
	 * 需要SDK加载资源的，主动调用下面这段代码
	 * @param packName
	 */
	public void initPackName(String packName) {
		// This sets a static field, so it affects every later resource lookup.
		ResourceUtils.packName =packName;
	}

	/**
	 * 初始化离开SDK时候的数据
	 * @param loginClass
	 *            所跳转界面的class
	 */
	public void initExitFromPersonInfoParams(Class loginClass) {
		// A null argument keeps the class that was set before.
		if (loginClass != null) {
			this.loginClass = loginClass;
		}
	}

	/**
	 * 初始化离开SDK时候的退出方法
	 * @param exitObsv
	 *            退出回调的实现
	 */
	public void initExitFromPersonInfoParams(IGPExitObsv exitObsv) {
		// A null argument keeps the observer that was set before.
		if (exitObsv != null) {
			this.exitObsvPerson = exitObsv;
		}
	}

	/**
	 * 启动登录接口
	 * 
	 * @param activity
	 *            activity上下文参数
	 * @param userObserver
	 *            登录流程监听类
	 */
	public void startlogin(Context activity, IGPUserObsv userObserver) {
		if (activity == null) {
			MCLog.e(TAG, "fun#startlogin context is null");
			return;
		}
		// The previous login model's dialogs are closed before it is replaced, so only one set of
		// login dialogs is open.
		if (loginModel == null) {
			MCLog.i(TAG, "first start");
		} else {
			loginModel.dismissDialogs();
		}
		loginModel = new LoginModel(activity, userObserver);
		loginModel.showLoginDialog();
	}

	/**
	 * 取消登录弹窗
	 */
	public void dismisDialog() {
		if (loginModel != null) {
			loginModel.dismissDialogs();
		}
	}

	/**
	 * 判断用户是否已经登录
	 *
	 * @return
	 */
	public boolean isLogin() {
		try {
			// Logged in means a non-empty stored token. Any exception, such as null user info,
			// counts as logged out.
			if (TextUtils.isEmpty(UserManager.getInstance().userInfo.getToken())) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 退出登录
	 * 
	 * @param exitObserver
	 */
	public void sdkLogOff(IGPExitObsv exitObserver) {
		// The result code is -5 when a token was cleared, and -6 when there was none or reading it
		// failed.
		GPExitResult result = new GPExitResult();
		try {
			if (TextUtils.isEmpty(UserManager.getInstance().userInfo.getToken())) {
				result.mResultCode = -6;
			} else {
				result.mResultCode = -5;
				// After clearing, isLogin returns false.
				UserManager.getInstance().userInfo.setToken("");
			}
			// exitObserver must be non-null, because a null one throws from both the try path and
			// the catch path.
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
	 * @param iGPExitObsv
	 *            退出监听类
	 */
	public void exit(Context activity, IGPExitObsv iGPExitObsv) {
		if (activity == null) {
			MCLog.e(TAG, "fun#startlogin context is null");
			return;
		}
		// A null observer also clears any earlier one, so getExitObsv then returns null.
		if (iGPExitObsv != null) {
			this.exitObsv = iGPExitObsv;
		} else {
			this.exitObsv = null;
			MCLog.w(TAG, "fun#startlogin IGPExitObsv is null");
		}
		DialogUtil.mch_alert_exit(activity, activity);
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
		// Each call replaces myPay, so getMyPay returns the model of the latest payment.
		myPay = new MCPayModel(activity);
		myPay.pay(order, paycallback, fragmentManager);
	}

	/**
	 * 微信支付结果回调方法
	 *
	 * @param result
	 */
	public void wxResult(String result) {
		// The result is dropped when no callback was set through MCApiAccessor.
		if (wxPayCallback != null) {
			wxPayCallback.pay(result);
		}
	}

	/**
	 * 聚币云结果回调方法
	 *
	 * @param result
	 * @param info
	 */
	public void jbyResult(String result, String info) {
		if (jbyPayCallback != null) {
			jbyPayCallback.onResult(result, info);
		}
	}
	/**
	 * 开启悬浮窗接口
	 */
	@SuppressLint("NewApi")
	public void startFloating(Context activity) {
		// Repeated starts do nothing until stopFloating resets floatingIsShow.
		if(!floatingIsShow){
			floatingIsShow = true;
			MCLog.e(TAG, "fun#startFloating");
			activity.startService(new Intent(activity, MCHFloatService.class));
			// isFirst limits the permission check to the first start for the life of this
			// instance, even after a stop and restart.
			if(ChoosePayModel.needsFloatPermission() && isFirst){
				isFirst = false;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT&&!ChoosePayModel.hasFloatPermission(activity)){
					new FloatPermissionDialog(activity,mUserObsv).showPermissionDialog();
				}
			}
		}
	}
	
	/**
	 * 关闭悬浮窗接口
	 */
	public void stopFloating(Context activity) {
		if(floatingIsShow){
			floatingIsShow = false;
			MCLog.e(TAG, "fun#stopFloating");
			activity.stopService(new Intent(activity, MCHFloatService.class));
		}
	}

	/**
	 * webview
	 * 
	 * @param activity
	 *            activity上下文参数
	 */
	public void showWebView(Context activity) {
		Intent intent = new Intent(activity, MCPayWebView.class);
		activity.startActivity(intent);
	}

	/**************************************************************
	 * 需要SDK自行处理的接口
	 **************************************************************/
	
	public MCPayModel getMyPay() {
		if (null == myPay) {
			return null;
		} else {
			return myPay;
		}
	}

	//设置微信回调方法
	protected void setWXCallback(WXPayCallback callback) {
		wxPayCallback = callback;
	}

	protected void setJBYCallback(StringPairCallback callback) {
		jbyPayCallback = callback;
	}

	// 返回exitObsv
	protected IGPExitObsv getExitObsv() {
		return exitObsv;
	}

	// 返回离开SDK时跳转的登录界面
	public Class getLoginClass() {
		if (null == loginClass) {
			return null;
		} else {
			return loginClass;
		}
	}

	// 返回退出回调的实现
	public IGPExitObsv getExitFromPersonInfo() {
		if (null == exitObsvPerson) {
			return null;
		} else {
			return exitObsvPerson;
		}
	}

	/**
	 * Holds the values from initTestParams, and stays null until that method is called.
	 */
	private Map map = null;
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
		// Each call replaces the whole map. Null arguments are stored as null values.
		map = new HashMap();
		map.put("promoteId", promoteId);
		map.put("promoteAccount", promoteAccount);
		map.put("gameId", gameId);
		map.put("gameName", gameName);
		map.put("gameAppid", gameAppid);
	}

	public Map getMap() {
		if (null == map) {
			return null;
		} else {
			return map;
		}
	}
}
