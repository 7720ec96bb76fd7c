/*
 * Sends an order request and relays its outcome. post gives the body to HttpUtils with
 * IpayH5OrderInfoCallback, which calls sendMessage with 68 or 69. An empty URL or null params is
 * answered with 69 right away.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.utils.MCLog;

public class IpayH5OrderInfoRequest {
	HttpUtils httpUtils = new HttpUtils();
	Handler mHandler;

	/**
	 * A null handler leaves mHandler null, and every later sendMessage is then dropped without
	 * notice.
	 */
	public IpayH5OrderInfoRequest(Handler handler) {
		if (handler != null) {
			this.mHandler = handler;
		}
	}

	public void post(String url, RequestParams params) {
		MCLog.e("IpayH5OrderInfoRequest", "fun#post url = " + url);
		if (!TextUtils.isEmpty(url) && params != null) {
			httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new IpayH5OrderInfoCallback(this));
		} else {
			MCLog.e("IpayH5OrderInfoRequest", "fun # post url is null or params is null");
			sendMessage(69, "客户端的支付宝请求参数为空");
		}
	}

	void sendMessage(int resultCode, Object result) {
		Message msg = new Message();
		msg.what = resultCode;
		msg.obj = result;
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
	}

}
