/*
 * Builds and sends a signed POST. The parameter map is signed into a single string body, the code
 * and URL are logged, and the request goes to HttpSender with the caller's callback. The code is
 * kept in a static field that every instance reads.
 */
package com.weldatra.paysdk.http;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.utils.MCLog;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * 自定义Post请求
 */
public class SignedPostRequest {
	/**
	 * 最近一次请求的请求码
	 */
	private static int postCode = 0;

    /**
     * The field is static, so this returns the code of the latest post from any instance, not only
     * this one.
     */
    public int getPostCode(){
		return postCode;
	}
	
	/**
	 * 发起post请求
	 * @param postCode
	 * @param postURL
	 * @param postParams
	 * @param callBack
	 */
	public void post(int postCode,String postURL, Map<String, String> postParams, RequestCallBack callBack) {
		// Writing through this still sets the shared static field, so each post overwrites the
		// code left by the previous one.
		this.postCode = postCode;
		// All parameters must be in the map before this call, because the whole map is signed into
		// the body in one step.
		String signedBody = RequestHelper.encodeParams(postParams);
		// The signed string is the entire body; no separate form fields are added.
		RequestParams requestParams = new RequestParams();
		try {
			requestParams.setBodyEntity(new StringEntity(signedBody));
		} catch (UnsupportedEncodingException e) {
		}
		// Only the code and URL are logged, never the signed body.
		MCLog.i("Post", "postCode = " + postCode);
		MCLog.i("Post", "postUrl = " + postURL);
		HttpSender.post(postURL, requestParams, callBack);
	}

}
