/*
 * Handles the reply to a phone-registration POST much like the account-registration callback, but
 * it also logs the whole reply. On status "1" it attaches return_msg to the LoginAccount sent with
 * code 3. Any other status sends code 4 with just the message text.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.model.LoginAccount;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterPhoneCallBack extends RequestCallBack {

	final RegisterPhoneRequest owner;

	RegisterPhoneCallBack(RegisterPhoneRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String response = ResponseParser.parse("RegisterPhoneRequest", responseInfo);

		LoginAccount account = new LoginAccount();
		account.setUserName(owner.phone);
		account.setPassword(owner.password);

		String msg = "注册失败";
		String status = "";

		MCLog.e("RegisterPhoneRequest", response);

		try {
			JSONObject data = new JSONObject(response);
			// optString returns an empty string for absent keys, so a missing status or return_msg
			// does not throw, and a missing status leads to code 4.
			status = data.optString("status");
			account.setStatus(status);
			msg = data.optString("return_msg");
			MCLog.e("RegisterPhoneRequest", "msg:" + msg);
		} catch (JSONException e) {
			status = "0";
			msg = "数据解析异常";
		} catch (Exception e) {
			status = "0";
			msg = "数据解析异常";
		}

		if ("1".equals(status)) {
			account.setExtraInfo(msg);

			owner.sendResult(3, account);
		} else {
			owner.sendResult(4, msg);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MCLog.e("RegisterPhoneRequest", "onFailure" + msg);
		owner.sendResult(4, "网络异常");
	}
}
