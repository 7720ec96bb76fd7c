/*
 * Runs SDK start-up on each call to init: it sets up the FWPay shell, the app info provider and
 * the Alipay channel config, stores the context and observer, and then reports one result to the
 * observer. getInstance hands out one shared instance, created on the first call. The constructor
 * keeps neither of its arguments, so callers must pass them again to init.
 */
package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fanwei.jubaosdk.shell.FWPay;
import com.weldatra.open.ApiCallback;
import com.weldatra.open.GPSDKInitResult;
import com.weldatra.open.IGPSDKInitObsv;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.bean.pay.PayConfig;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.process.AppInstallProcess;
import com.weldatra.paysdk.utils.AppInfoProvider;
import com.weldatra.paysdk.utils.NetworkUtils;

public class InitModel {
	IGPSDKInitObsv initObserver;
	Context context;
	private static InitModel instance;
	
	/**
	 * 获取单例
	 */
	public static synchronized InitModel getInstance(Context context,
			IGPSDKInitObsv initObserver) {
		if (instance == null) {
			instance = new InitModel(context, initObserver);
			return instance;
		}
		return instance;
	}

	private InitModel(Context context, IGPSDKInitObsv initObserver) {

	}

	/**
	 * 初始化
	 */
	public void init(Context context, IGPSDKInitObsv initObsv) {
		// A null argument stops init before any setup runs, and the observer is never notified.
		if (context == null) {
			Log.e("InitModel", "init error context is null");
			return;
		}
		if (initObsv == null) {
			Log.e("InitModel", "init error initObsv is null");
			return;
		}
		System.out.println("init model do init start");
		// FWPay receives the context only when it is an Activity; any other Context is passed as
		// null.
		FWPay.initialize(context instanceof Activity ? (Activity) context : null,true);
		AppInfoProvider.getInstance().init(context);
		PayConfig.initZfbChannel(context);
		System.out.println("init model do init end ");
		// These fields are set only after the setup calls return, so a throw above leaves the
		// previous context and observer in place.
		this.context = context;
		this.initObserver = initObsv;
		// One result per attempt: config error, or no network (the error dialog, whose retry runs
		// init again), or the install count and success.
		if (!AppConfig.getInstance().isGameInfoComplete()) {
			initObsv.onInitFinish(GPSDKInitResult.GPInitErrorCodeConfig);
		} else if (!NetworkUtils.isNetworkAvailable(context)) {
			initObsv.onInitFinish(GPSDKInitResult.GPInitErrorCodeNet);
			MCApiFactory.getMCApi().showErrorDialog(context, initObsv, ApiCallback.getExitObsv());
		} else {
			new AppInstallProcess().post(context);
			initObsv.onInitFinish(GPSDKInitResult.GPInitSuccess);
		}
	}

}
