/*
 * Posts a pay request and returns its result two ways. IpayH5Callback calls sendResult, which
 * posts the code and object to the handler. When the given state is "1", sendResult also calls the
 * PayCallback with "100". A missing URL or body is answered with 69 before any network call.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.open.PayCallback;
import com.weldatra.paysdk.utils.MCLog;

/**
 * 爱贝H5支付
 */
public class IpayH5Request {
	private HttpUtils httpUtils = new HttpUtils();
	private Handler mHandler;
	private PayCallback payCallback;

	public IpayH5Request(Handler handler, PayCallback payCallback) {
		if (handler != null) {
			this.mHandler = handler;
		}

		if (payCallback != null) {
			this.payCallback = payCallback;
		}
	}

	public void post(String url, RequestParams params) {
		MCLog.e("IpayH5Request", "fun#post url = " + url);
		if(!TextUtils.isEmpty(url) && params != null){			
			httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
					new IpayH5Callback(this));
		} else{
			MCLog.e("IpayH5Request", "fun # post url is null or params is null");
			// The handler gets 69 here, the same code IpayH5Callback uses for a signature
			// mismatch. The null state means this path never calls the PayCallback.
			sendResult(69, "客户端的支付宝请求参数为空", null);
		}
	}

	/**
	 * 用来向游戏应用返回支付结果，通过 Handler 与 PayCallback。
	 * @param code 返回状态码
	 * @param result 返回信息
	 * @param state 状态码
	 */
	final void sendResult(int code, Object result, String state){
		Message msg = new Message();
		msg.what = code;
		msg.obj = result;
		if(mHandler != null){
			mHandler.sendMessage(msg);
		}
		
		// 如果payCallback不为空说明有被赋值；state 为1时回调成功
		if(payCallback != null){
			MCLog.i("IpayH5Request", "状态：" + state);
			// Only "1" calls back. Any other state, such as "0" or null, leaves the PayCallback
			// uncalled, so a caller waiting on it hears nothing for failures.
			if(state != null && state.equals("1")){
				payCallback.callback("100");
			}
		}
	}
}
