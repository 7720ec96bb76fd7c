/*
 * Turns the server's reply to a login POST into a Handler message through the owning LoginRequest.
 * onSuccess reads the body as JSON. Status "1" sends code 1 with a LoginResult that holds the
 * submitted account and password plus the returned fields. Any other status, a parse error or any
 * other exception sends code 2 with a message string. onFailure also sends code 2, so the receiver
 * tells success from failure only by msg.what.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.model.LoginResult;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录回调
 *
 */
class LoginCallback extends RequestCallBack<String> {

	/**
	 * Owner whose account and password fill the result and whose sendResult delivers every outcome
	 * of this callback.
	 */
	final LoginRequest loginRequest;

	LoginCallback(LoginRequest request) {
		this.loginRequest = request;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		String response = ResponseParser.parse(
				"LoginRequest", responseInfo);

		LoginResult loginResult = new LoginResult();
		// Credentials come from the request, not the response; they are set before parsing, but
		// the result object is only delivered on success.
		loginResult.setUserName(this.loginRequest.account);
		loginResult.setPassword(this.loginRequest.password);

		try {
			JSONObject jo = new JSONObject(response);
			loginResult.setStatus(jo.optString("status"));
			// optString returns "" when status is absent, so a reply without status takes the
			// error branch.
			if ("1".equals(jo.optString("status"))) {
				loginResult.setMsg(jo.optString("return_msg"));
				loginResult.setUserId(jo.optString("user_id"));
				loginResult.setSign(jo.optString("sign"));
				loginResult.setTimeStamp(jo.optString("timeStamp"));
				loginResult.setAccount(jo.optString("user_account"));
				loginResult.setToken(jo.optString("token"));
				loginResult.setPhone(jo.optString("phone"));
				MCLog.i("------------>phone",jo.optString("phone"));

				loginRequest.sendResult(1,
						loginResult);
			} else {
				String errorMsg = jo.optString("return_msg");
				loginRequest.sendResult(2, errorMsg);
			}

		} catch (JSONException e) {

			loginRequest
					.sendResult(
							2,
							"解析数据异常");

		} catch (Exception e) {

			loginRequest.sendResult(2,
					"解析数据异常");
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MCLog.e("LoginRequest", "onFailure" + msg);
		// The HTTP exception code and message go to the log only; the Handler receives just a
		// fixed network-error text.
		MCLog.e("LoginRequest",
				"onFailure" + error.getExceptionCode() + error.getStackTrace()
						+ error.getMessage());

		loginRequest.sendResult(2, "网络异常");
	}

}
