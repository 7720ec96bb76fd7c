/*
 * Central entry point of the pay SDK: a single lazily created instance holds the state that later
 * screens and services read back. Login and pay build a new dialog or model each time and keep it,
 * and exit stores its observer before showing the exit dialog. WeChat and JBY results come in
 * through wxResult and jbyResult and are passed to callbacks set through the setters below. The
 * floating window service runs under a shown flag, so repeated start or stop calls do nothing.
 */
package com.weldatra.paysdk;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.MCPayModel;
import com.weldatra.paysdk.bean.UserSessionManager;
import com.weldatra.paysdk.callback.JbyPayCallback;
import com.weldatra.paysdk.callback.WXPayCallback;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.entity.OrderInfo;
import com.weldatra.paysdk.miui.MiuiFloatPermissionDialog;
import com.weldatra.paysdk.miui.MiuiPermissionUtil;
import com.weldatra.paysdk.server.MCHFloatService;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.webview.MCPayWebView;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 主类
 * 
 */
public class MCApiFactory {
	private final static String TAG = "MCApiFactory";
	private IGPExitObsv exitObsv;
	private IGPExitObsv exitObsvPerson; // 个人中心的退出接口

	private MCPayModel myPay;

	private WXPayCallback wxPayCallback;
	private JbyPayCallback jbyPayCallback;

	public boolean floatingIsClose = false;// 判断悬浮球窗口是否关闭
	private boolean floatingIsShow = false; // 判断是否悬浮球显示
	/**
	 * Created on the first getMCApi call and reused after that, so every field below is shared by
	 * all callers.
	 */
	private static MCApiFactory instance;
	private Class loginClass = null; // 点击个人中心返回的类
	private LoginModel loginModel;

	public static MCApiFactory getMCApi() {
		if (instance == null) {
			instance = new MCApiFactory();
		}
		return instance;
	}

	/**
	 * 传入个人中心返回的目标类
	 * 
	 * @param loginClass
	 */
	public void initExitFromPersonInfoParams(Class loginClass) {
		// A null argument is ignored and any earlier value stays; the listener overload below
		// follows the same rule.
		if (loginClass != null) {
			this.loginClass = loginClass;
		}

	}

	/**
	 * 传入个人中心返回的监听
	 * 
	 * @param obsv
	 */
	public void initExitFromPersonInfoParams(IGPExitObsv obsv) {
		if (obsv != null) {
			this.exitObsvPerson = obsv;
		}

	}

	/**
	 * 登陆
	 */
	public void startlogin(Activity context, IGPUserObsv iGPUserObsv) {
		if (context == null) {
			MCLog.e(TAG, "fun#startlogin context is null");
			return;
		}
		// Any login dialog still held from an earlier call is closed before the reference is
		// replaced, so it is not left open with nothing pointing to it.
		dismisDialog();
		loginModel = new LoginModel(context, iGPUserObsv);
		loginModel.show();
	}

	/**
	 * 关闭登录对话框
	 */
	public void dismisDialog() {
		if (loginModel != null) {
			loginModel.dismiss();
		}

	}

	/**
	 * 注销：有登录令牌时清空令牌并回调注销成功，否则回调注销失败
	 */
	public void sdkLogOff(IGPExitObsv obsv) {

		GPExitResult result = new GPExitResult();

		try {
			// A null session or any other exception lands in the catch and is reported as a
			// log-off failure.
			String sessionToken = UserSessionManager.getInstance().session
					.getToken();
			if (TextUtils.isEmpty(sessionToken)) {
				result.mResultCode = GPExitResult.GPSDKResultCodeOfLogOffFail;
			} else {
				result.mResultCode = GPExitResult.GPSDKResultCodeOfLogOffSucc;
				// Clearing the token makes a second log-off find it empty and fail: log in, log
				// off succeeds, log off again fails.
				UserSessionManager.getInstance().session.setToken("");
			}
			obsv.onExitFinish(result);
		} catch (Exception e) {
			result.mResultCode = GPExitResult.GPSDKResultCodeOfLogOffFail;
			obsv.onExitFinish(result);
		}
	}

	/**
	 * 退出游戏
	 */
	public void exit(Context context, IGPExitObsv iGPExitObsv) {
		if (context == null) {
			MCLog.e(TAG, "fun#startlogin context is null");
			return;
		}
		// A null observer clears the old one, so getExitObsv never hands the exit dialog an
		// observer from an earlier call.
		if (iGPExitObsv != null)
			this.exitObsv = iGPExitObsv;
		else {
			this.exitObsv = null;
			MCLog.w(TAG, "fun#startlogin IGPExitObsv is null");
		}
		DialogUtil.mch_alert_exit(context, context);

	}

	/**
	 * 充值
	 */
	public void pay(Context activity, FragmentManager f, OrderInfo orderInfo,
			payCallback gameCallback) {
		// Each call replaces the model that getMyPay returns; before the first call that getter
		// returns null.
		myPay = new MCPayModel(activity);
		myPay.pay(orderInfo, gameCallback, f);
	}

	/**
	 * The response is not inspected: any WeChat response that reaches here goes to wxPaySuccess,
	 * and nothing happens if no callback is set.
	 */
	public void wxResult(BaseResp resp) {
		if (wxPayCallback != null) {
			wxPayCallback.wxPaySuccess();
		}
	}
	
	public void jbyResult(String payresult, String message) {
		if (jbyPayCallback != null) {
			jbyPayCallback.onPayResult(payresult, message);
		}
	}

	public void startFloating(Context context) {
		if (!floatingIsShow) {
			floatingIsShow = true;
			MCLog.e(TAG, "fun#startFloating");
			context.startService(new Intent(context, MCHFloatService.class));
			// isFirst limits the MIUI check to the first start on this instance; the dialog
			// appears only on API 19 or later and only when float permission is missing.
			if (MiuiPermissionUtil.isMiuiRom() && isFirst) {
				isFirst = false;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					if (!MiuiPermissionUtil.hasFloatPermission(context))
						new MiuiFloatPermissionDialog(context, mUserObsv)
								.show();
				}
			}
		}
	}

	private boolean isFirst = true;
	/**
	 * Built with this factory when the instance is constructed, then handed to the MIUI permission
	 * dialog.
	 */
	private FloatUserObserver mUserObsv = new FloatUserObserverImpl(this);

	public void stopFloating(Context context) {
		// Stops the service only if startFloating started it; clearing the flag lets a later start
		// run again, but the MIUI check is not repeated.
		if (floatingIsShow) {
			floatingIsShow = false;
			MCLog.e(TAG, "fun#stopFloating");
			context.stopService(new Intent(context, MCHFloatService.class));
		}
	}

	public void showWebView(Context context) {
		Intent i = new Intent(context, MCPayWebView.class);
		context.startActivity(i);
	}

	public MCPayModel getMyPay() {
		if (myPay == null)
			return null;
		return myPay;
	}

	protected void setWXCallback(WXPayCallback wxPayCallback) {
		this.wxPayCallback = wxPayCallback;
	}
	
	void setJBYCallback(JbyPayCallback jbyPayCallback) {
		this.jbyPayCallback = jbyPayCallback;
	}

	protected IGPExitObsv getExitObsv() {
		return exitObsv;
	}

	public Class getLoginClass() {
		if (loginClass == null)
			return null;
		return loginClass;
	}

	public IGPExitObsv getExitFromPersonInfo() {
		if (exitObsvPerson == null)
			return null;
		return exitObsvPerson;
	}

	private Map map;

	public void initTestParams(String promoteId, String promoteAccount,
			String gameId, String gameName, String gameAppid) {
		// Each call replaces the whole map; getMap returns null until this has run once.
		map = new HashMap();
		map.put("promoteId", promoteId);
		map.put("promoteAccount", promoteAccount);
		map.put("gameId", gameId);
		map.put("gameName", gameName);
		map.put("gameAppid", gameAppid);
	}

	public Map getMap() {
		return map;
	}
}
