/*
 * Turns the reply to an account-registration POST into a Handler message for its RegisterRequest.
 * On status "1" it sends code 3 with a LoginAccount built from the submitted phone and password.
 * Any other status, a parse error or a network failure sends code 4 with a text message, so each
 * callback ends in one sendResult call.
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

class RegisterCallBack extends RequestCallBack {

	final RegisterRequest owner;

	RegisterCallBack(RegisterRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String response = ResponseParser.parse("RegisterRequest", responseInfo);

		// The credentials come from the owner's fields, not the reply, so the account holds what
		// the user submitted.
		LoginAccount account = new LoginAccount();
		account.setUserName(owner.phone);
		account.setPassword(owner.password);

		// A parsed reply overwrites these defaults; on a parse error status becomes "0", which
		// leads to code 4.
		String msg = "注册失败";
		String status = "";

		try {
			JSONObject data = new JSONObject(response);
			status = data.optString("status");
			msg = data.optString("return_msg");
			account.setStatus(status);
		} catch (JSONException e) {
			status = "0";
			msg = "数据解析异常";
		} catch (Exception e) {
			status = "0";
			msg = "数据解析异常";
		}

		if ("1".equals(status)) {
			owner.sendResult(3, account);
		} else {
			// account 设置message
			account.setExtraInfo(msg);
			owner.sendResult(4, msg);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MCLog.e("RegisterRequest", "onFailure" + msg);
		MCLog.e("RegisterRequest", "onFailure" + error.getExceptionCode());
		MCLog.e("RegisterRequest", "onFailure" + error.getLocalizedMessage());
		MCLog.e("RegisterRequest", "onFailure" + error.getMessage());
		MCLog.e("RegisterRequest", "onFailure" + error.getStackTrace());
		owner.sendResult(4, "网络异常");
	}
}
