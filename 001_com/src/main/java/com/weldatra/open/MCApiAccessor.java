/*
 * Static entry points into the SDK API. Each call fetches the current API object from MCApiFactory
 * and delegates to it, either returning the exit observer or pay manager, or registering one of
 * two payment-result callbacks.
 */
package com.weldatra.open;

import com.weldatra.paysdk.bean.PayManager;
import com.weldatra.paysdk.callback.PayStatusCallback;
import com.weldatra.paysdk.callback.PayResultCallback;

/**
 * SDK开放接口
 * 
 *
 */
public class MCApiAccessor {
	
	
	/**
	 * 获取退出监听
	 *
	 * @return 退出监听类
	 */
	public static IGPExitObsv getExitObsv() {
		// Nothing is cached here, so every accessor sees whatever API the factory returns at that
		// moment.
		return MCApiFactory.getMCApi().getExitObsv();
	}
	
	/**
	 * 获取支付模型
	 * 
	 * @return 当前支付模型
	 */
	public static PayManager getMyPay() {
		return MCApiFactory.getMCApi().getMyPay();
	}
	
	/**
	 * 微信支付结果回调方法
	 * @param callback
	 */
	public static void setWxCallback(PayResultCallback callback) {
		MCApiFactory.getMCApi().setWXCallback(callback);
	}

	/**
	 * 聚币云支付结果回调
	 * @param callback
	 */
	public static void setJbyCallback(PayStatusCallback callback) {
		MCApiFactory.getMCApi().setJBYCallback(callback);
	}
}
