/*
 * Sends an account-registration POST through xUtils HttpUtils and passes the result to a Handler.
 * It works like RegisterPhoneRequest, except that it uses RegisterCallBack and hands HttpSession's
 * cookie store to HttpUtils without a null check.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.weldatra.paysdk.utils.HttpSession;
import com.weldatra.paysdk.utils.MCLog;

public class RegisterRequest {

	HttpUtils httpUtils = new HttpUtils();

	Handler mHandler;

	String phone;

	String password;

	public RegisterRequest(Handler mHandler, String phone, String password) {
		if (mHandler != null) {
			this.mHandler = mHandler;
		}

		if (!TextUtils.isEmpty(phone)) {
			this.phone = phone;
		} else {
			this.phone = "";
		}

		if (!TextUtils.isEmpty(password)) {
			this.password = password;
		} else {
			this.password = "";
		}
	}

	public void post(String url, RequestParams param) {
		if (TextUtils.isEmpty(url) || param == null) {
			MCLog.e("RegisterRequest",
					"fun#post url is null add params is null");

			sendResult(4, "url未设或参数为空");
			return;
		}

		MCLog.e("RegisterRequest", "fun#post url = " + url);

		httpUtils.configCookieStore(HttpSession.cookieStore);
		httpUtils.send(HttpMethod.POST, url, param, new RegisterCallBack(this));
	}

	/**
	 * Results reach the caller only if the constructor got a non-null Handler; otherwise the
	 * message is built and dropped.
	 */
	void sendResult(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
	}

}
