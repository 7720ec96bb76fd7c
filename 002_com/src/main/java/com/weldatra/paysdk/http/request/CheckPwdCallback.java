/*
 * Handles the HTTP reply for a CheckPwdRequest. The body goes through ResponseParser, and its JSON
 * status field decides the outcome. Every outcome goes back through the request's sendMessage:
 * code 73 on success, 80 on any failure.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONException;
import org.json.JSONObject;

class CheckPwdCallback extends RequestCallBack<String> {

	final CheckPwdRequest checkRequest;
	
	CheckPwdCallback(CheckPwdRequest checkRequest) {
		this.checkRequest = checkRequest;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = ResponseParser.parse("CheckPwdRequest", responseInfo);
		System.out.println("验证结果：" + responseInfo.result);
		try {
			JSONObject json = new JSONObject(result);
			String statusCode = json.optString("status");
			// Any status other than "1", including a missing one, reports code 80 with the
			// server's return_msg and "0".
			if(!"1".equals(statusCode)){
				checkRequest.sendMessage(80, json.opt("return_msg"), "0");
				return;
			}
			statusCode = json.optString("status");
			System.out.println("status状态码:"+statusCode);
			checkRequest.sendMessage(73, null, statusCode);
		} catch (JSONException e) {
			checkRequest.sendMessage(80, "服务器异常", null);
			MCLog.e("CheckPwdRequest", "fun#post JSONException:" + e);
		} catch(Exception e){
			checkRequest.sendMessage(80, "服务器异常："+e, null);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MCLog.e("CheckPwdRequest", "onFailure" + msg);
		checkRequest.sendMessage(80, "网络异常", null);
	}

}
