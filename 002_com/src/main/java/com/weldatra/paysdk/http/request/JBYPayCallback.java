/*
 * Turns the JBYPayRequest reply into a handler message. For status "1" it builds a PayOrder from
 * the reply's out_trade_no and appid, plus the current pay's amount, name and description and the
 * session token. Status "0", or any error, sends 23 with a text. Code 67 carries the PayOrder
 * itself.
 */
package com.weldatra.paysdk.http.request;

import com.fanwei.jubaosdk.shell.PayOrder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.Base64Util;
import com.weldatra.paysdk.utils.MCLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付回调类
 */
class JBYPayCallback extends RequestCallBack<String> {
		
	final JBYPayRequest payRequest;
	
	JBYPayCallback(JBYPayRequest jbyPayRequest){
		this.payRequest = jbyPayRequest;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		try {

			// The response body is Base64 text that decodes to UTF-8 JSON; a bad encoding ends up
			// in the catch blocks below.
			String result = new String(Base64Util.decode(responseInfo.result),
					"utf-8");
			
			JSONObject object = new JSONObject(result);	
			
			MCLog.e("JBYPayRequest", "onSuccess: result = "+result);
			MCLog.e("JBYPayRequest", "onSuccess retrn_msg = "+object.optString("return_msg"));
			
			String status = object.optString("status");
			String returnMsg = object.optString("return_msg");
			// Only status "1" (code 67 with a PayOrder) and "0" (code 23) send anything; any other
			// status sends no message.
			if("1".equals(status)){
				
				String outTradeNo = object.optString("out_trade_no");
				String appid = object.optString("appid");
				String amount = "";
				String productName = "";
				String playerId = "";
				String productDesc = "";
				// If any of these lookups throws, that value and every one after it stay "", so
				// the order may carry empty fields.
				try {
					// amount is the text from getAmountText and is passed to PayOrder as that
					// string, unchanged.
					amount = ApiCallback.getMyPay().getAmountText();
					productName = ApiCallback.getMyPay().getProductName();
					// playerId is the session token, the same value the request side sends as
					// user_id.
					playerId = UserSession.getInstance().getToken();
					productDesc = ApiCallback.getMyPay().getProductDesc();
				}catch (Exception e) {
					MCLog.i("message","添加平台币，参数设置");
				}

				// The channel id is filled from the product description, not from the response.
				PayOrder order = new PayOrder().setAppId(appid).setAmount(amount)
						.setGoodsName(productName).setPayId(outTradeNo)
						.setPlayerId(playerId)
						.setChannelId(productDesc);

				// Code 67 carries a PayOrder object, not a string, so the handler must choose how
				// to read msg.obj by the code.
				payRequest.sendResult(67,order);

			}else if("0".equals(status)){
				
				// The server's return_msg goes through as-is. An absent field gives an empty
				// string from optString.
				payRequest.sendResult(23, returnMsg);
				
			}
	
		}catch (JSONException e) {
			payRequest.sendResult(23, "解析参数异常");
			MCLog.e("JBYPayRequest", "fun#post JSONException:解析参数异常"+e);
		} catch (UnsupportedEncodingException e) {
			payRequest.sendResult(23, "服务器异常");
			MCLog.e("JBYPayRequest", "fun#post UnsupportedEncodingException:服务器异常"+e);
		}catch (Exception e) {
			// Anything else ends here and is reported with the same network error text that
			// onFailure uses.
			MCLog.e("JBYPayRequest", "fun#post Exception:异常"+e);
			payRequest.sendResult(23, "网络异常");
		}
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		MCLog.e("JBYPayRequest", "fun#onFailure error = "+ error.getExceptionCode());
		MCLog.e("JBYPayRequest", "onFailure"+msg);
		
		payRequest.sendResult(23, "网络异常");
	}

}
