/*
 * Sends a POST through HttpUtils with JBYPayCallback and relays the callback's codes and objects
 * to the handler as Messages. sendResult is the single exit for every outcome, including the input
 * check in post.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.weldatra.paysdk.utils.MCLog;

public class JBYPayRequest {

	HttpUtils httpUtils = new HttpUtils();
	
	Handler mHandler;
	
	/**
	 * Posting works with or without a handler; the handler only matters inside sendResult.
	 */
	public JBYPayRequest(Handler handler) {
		if(handler!=null) {
			this.mHandler = handler;
		}
	}
	/*
	 * 发送请求
	 */
	public void post(String url,RequestParams params){
		// A missing URL or null params is reported through the handler as code 23, the same code
		// used for every payment failure.
		if(TextUtils.isEmpty(url)||params==null){
			MCLog.e("JBYPayRequest", "fun#post url is null add params is null");
			sendResult(23, "参数异常");
			return;
		}
		MCLog.e("JBYPayRequest", "fun#post url "+url);
		// Each call creates a new JBYPayCallback bound to this instance, so replies always come
		// back through this request's handler.
		httpUtils.send(HttpMethod.POST, url, params, new JBYPayCallback(this));
	}

	
	/*
	 * 将响应内容封装成 Message 发送到 handler
	 */
	void sendResult(int code,Object payload) {
		// The Message is created directly rather than through obtainMessage, so building it needs
		// no handler.
		Message msg = new Message();
		msg.what = code;
		msg.obj = payload;
		// With no handler given, the result is dropped and the caller gets no signal.
		if(mHandler!=null) {
			mHandler.sendMessage(msg);
		}
	}
}
