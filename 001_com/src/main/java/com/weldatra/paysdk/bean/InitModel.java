package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fanwei.jubaosdk.shell.FWPay;
import com.weldatra.open.IGPSDKInitObsv;
import com.weldatra.paysdk.bean.pay.PayConfig;
import com.weldatra.paysdk.http.CheckRequestCallback;
import com.weldatra.paysdk.utils.AppInfoProvider;

import java.util.HashMap;
import java.util.Map;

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
		if (context == null) {
			Log.e("InitModel", "init error context is null");
			return;
		}
		if (initObsv == null) {
			Log.e("InitModel", "init error initObsv is null");
			return;
		}
		System.out.println("init model do init start");
		FWPay.initialize((Activity) context,true);
		AppInfoProvider.getInstance().init(context);
		PayConfig.initZfbChannel(context);
		System.out.println("init model do init end ");
		this.context = context;
		this.initObserver = initObsv;
		CheckRequestCallback request = new CheckRequestCallback();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", "");
		params.put("token", "111");
		params.put("game_id", "1");
		String loginCheckUrl = "http://203.0.113.10/NewSY/callback.php/GameNotify/login_v";

	}

}
