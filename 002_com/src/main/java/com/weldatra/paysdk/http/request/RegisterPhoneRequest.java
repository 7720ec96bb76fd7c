/*
 * Sends a phone-registration POST through xUtils HttpUtils and reports the outcome to a
 * caller-supplied Handler. The constructor stores the handler, phone and password, which
 * RegisterPhoneCallBack reads later to build the account. post checks its inputs, attaches the
 * shared HttpSession cookie store when one exists, and passes the reply to the callback.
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

public class RegisterPhoneRequest {

	HttpUtils httpUtils = new HttpUtils();

	Handler mHandler;

	String phone;

	String password;

	public RegisterPhoneRequest(Handler mHandler, String phone, String password) {
		if (mHandler != null) {
			this.mHandler = mHandler;
		}

		// A null or empty phone or password is stored as an empty string rather than null.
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
		// A missing url or params skips the network and sends code 4 at once, the same code the
		// callback uses for failures.
		if (TextUtils.isEmpty(url) || param == null) {
			MCLog.e("RegisterPhoneRequest",
					"fun#post url is null add params is null");

			sendResult(4, "url未设或参数为空");
			return;
		}

		MCLog.e("RegisterPhoneRequest", "fun#post url = " + url);

		if (HttpSession.cookieStore != null) {
			httpUtils.configCookieStore(HttpSession.cookieStore);

			MCLog.e("RegisterPhoneRequest", "fun#post cookieStore not null");
		} else {
			MCLog.e("RegisterPhoneRequest", "fun#post cookieStore is null");
		}

		httpUtils.send(HttpMethod.POST, url, param,
				new RegisterPhoneCallBack(this));
	}

	void sendResult(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
	}
}
