/*
 * Parses the IpayH5Request reply and reports through sendResult. Status "0" gives 72 with the
 * server's return_msg. A matching signature gives 71 with a ZfbVerificationDetail holding the
 * decoded result, and a mismatch gives 69. Parse, encoding and network errors give 72 with a text.
 * Only the 71 path passes the reply's status on, so only it can trigger the pay callback.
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

class IpayH5Callback extends RequestCallBack<String> {

	final IpayH5Request payRequest;
	IpayH5Callback(IpayH5Request payRequest){
		this.payRequest = payRequest;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		System.out.println("ipay支付结果：" + responseInfo.result);
		String result = ResponseParser.parse("IpayH5Request", responseInfo);
		ZfbVerificationDetail actual = new ZfbVerificationDetail();
		try {
			JSONObject json = new JSONObject(result);
			String orderState = json.optString("status");
			if ("0".equals(orderState)) {
				payRequest.sendResult(72, json.opt("return_msg"), null);
				return;
			}
			String zfbResult = json.optString("out_trade_no");
			String actualMd5Sign = json.optString("md5_sign");
			String state = json.optString("status");
			actual.setZfbMd5Key(actualMd5Sign);
			actual.setOrderNumber(json.optString("out_trade_no"));

			// The expected signature is the MD5 of out_trade_no followed by the sign key. It must
			// equal md5_sign exactly, because String.equals is case-sensitive.
			String tempMd5 = Md5Utils.md5(zfbResult + SignConfig.getSignKey());
			MCLog.e("IpayH5Request", "tempmd5 = " + tempMd5 + " ?= " + actualMd5Sign);

			if (tempMd5.equals(actualMd5Sign)) {

				// out_trade_no holds Base64 text. After the check it is decoded as UTF-8 and
				// stored as the result, while setOrderNumber above kept the raw encoded value.
				byte[] baseByte = Base64Util.decode(zfbResult);
				String resultString = new String(baseByte, "utf-8");

				actual.setZfbResult(resultString);
				System.out.println("base64:" + resultString);
				System.out.println("iPayH5Entity:" + actual);
				// state is passed so sendResult calls the pay callback when it is "1". A status
				// such as "2" still sends 71 but triggers no callback.
				payRequest.sendResult(71, actual, state);
			} else {
				payRequest.sendResult(69, "订单验证失败", null);
			}

		} catch (JSONException e) {
			payRequest.sendResult(72, "服务器异常", null);
			MCLog.e("IpayH5Request", "fun#post JSONException:" + e);
		} catch (UnsupportedEncodingException e) {
			payRequest.sendResult(72, "支付宝验证异常", null);
		} catch (Exception e) {
			// Any other exception also becomes 72, with the exception's text appended.
			payRequest.sendResult(72, "服务器异常：" + e, null);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MCLog.e("IpayH5Request", "onFailure" + msg);
		payRequest.sendResult(72, "网络异常", null);
	}
}
