/*
 * Handles the server reply to a phone-binding POST: the JSON status and return_msg decide the
 * outcome, which goes back to the owning BindPhoneRequest through sendResult as code 51 or 52.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneCallBack extends RequestCallBack {

	final BindPhoneRequest owner;

	BindPhoneCallBack(BindPhoneRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String response = ResponseParser.parse("UserBindPhoneRequest", responseInfo);

		String status = "";
		String msg = "";
		try {
			JSONObject data = new JSONObject(response);
			// optString yields an empty string when the key is absent, so a reply without status
			// takes the failure branch.
			status = data.optString("status");
			msg = data.optString("return_msg");
			MCLog.e("UserBindPhoneRequest", "tip:" + msg);
		} catch (JSONException e) {
			status = "-1";
			msg = "参数异常";
		} catch (Exception e) {
			status = "-1";
			msg = "参数异常";
		}

		if ("1".equals(status)) {
			// The session phone is set only on status "1", and it uses the number held by the
			// owner, not anything from the reply.
			UserSession.getInstance().userData.setPhone(owner.phone); // 设置绑定手机号
			owner.sendResult(51, "");
		} else {
			owner.sendResult(52, msg);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MCLog.e("UserBindPhoneRequest", "onFailure" + msg);
		owner.sendResult(52, "网络异常");
	}
}
