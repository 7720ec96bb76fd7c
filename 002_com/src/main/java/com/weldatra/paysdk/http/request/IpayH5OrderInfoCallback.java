/*
 * Parses the order reply for IpayH5OrderInfoRequest and sends exactly one message. It sends 68
 * with a ZfbVerificationDetail when the tn signature matches. It sends 69 with a text for status
 * "0", a signature mismatch, parse or encoding errors, or a network failure.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.model.ZfbVerificationDetail;
import com.weldatra.paysdk.utils.Base64Util;
import com.weldatra.paysdk.http.Md5Utils;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignConfig;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class IpayH5OrderInfoCallback extends RequestCallBack<String> {
	final IpayH5OrderInfoRequest orderRequest;

	IpayH5OrderInfoCallback(IpayH5OrderInfoRequest orderRequest) {
		this.orderRequest = orderRequest;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = ResponseParser.parse("IpayH5OrderInfoRequest", responseInfo);
		ZfbVerificationDetail actual = new ZfbVerificationDetail();

		try {
			JSONObject json = new JSONObject(result);
			String orderState = json.optString("status");
			if ("0".equals(orderState)) {
				orderRequest.sendMessage(69, json.opt("return_msg"));
				return;
			}
			String tn = json.optString("tn");
			String actualMd5Sign = json.optString("md5_sign");
			actual.setZfbMd5Key(actualMd5Sign);
			// tn is stored raw here and replaced by its decoded text only after the signature
			// matches.
			actual.setZfbResult(tn);
			actual.setOrderNumber(json.optString("out_trade_no"));

			// The signature rule is the MD5 of tn followed by the sign key, compared with md5_sign
			// by exact, case-sensitive string equality.
			String tempMd5 = Md5Utils.md5(tn + SignConfig.getSignKey());
			MCLog.e("IpayH5OrderInfoRequest", "tempmd5 = " + tempMd5 + " ?= " + actualMd5Sign);

			if (tempMd5.equals(actualMd5Sign)) {

				byte[] baseByte = Base64Util.decode(tn);
				String resultString = new String(baseByte, "utf-8");

				actual.setZfbResult(resultString);
				MCLog.i("IpayH5OrderInfoRequest", "base64:" + resultString);
				MCLog.i("IpayH5OrderInfoRequest", "iPayH5Entity:" + actual);
				orderRequest.sendMessage(68, actual);
			} else {
				orderRequest.sendMessage(69, "订单验证失败");
			}

		} catch (JSONException e) {
			orderRequest.sendMessage(69, "服务器异常");
			MCLog.e("IpayH5OrderInfoRequest", "fun#post JSONException:" + e);

		} catch (UnsupportedEncodingException e) {
			orderRequest.sendMessage(69, "支付宝验证异常");

		} catch (Exception e) {
			// Anything else thrown while parsing or decoding also ends as 69, carrying the
			// exception's text.
			orderRequest.sendMessage(69, "服务器异常：" + e);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MCLog.e("IpayH5OrderInfoRequest", "onFailure" + msg);
		// A network failure uses the same 69 code, so only the text tells it apart from a refused
		// order.
		orderRequest.sendMessage(69, "网络异常");
	}

}
