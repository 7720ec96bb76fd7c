/*
 * Sends the account check. It builds the account and game_id parameters and posts them with code 1
 * through the caller's SignedPostRequest. The reply goes to CheckAccountCallBack, which toasts
 * when status is not "1".
 */
package com.weldatra.paysdk.http.checknum;

import android.app.base.Activity;
import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.http.SignedPostRequest;

import java.util.HashMap;
import java.util.Map;

//判断账号是否存在的请求类
public class CheckAccountRequest extends Activity{
	public SignedPostRequest postClient;
	/**
	 * Context used by the callback's toast; it must be set before checkAccount is called.
	 */
	public Context context;
	

	/**
	 * Posts account and game_id to the configured address plus /User/checkAccount. The postClient field
	 * must be assigned before this call, and that same object is returned.
	 */
	public SignedPostRequest checkAccount(String username) {
		Map<String , String> params = new HashMap<String, String>();
		params.put("account", username);
		params.put("game_id", AppConfig.getInstance().getGameId());
		// The path is appended to the configured address as is, so that address should not end
		// with a slash.
		String url = AppConfig.getInstance().getIpAddress()+"/User/checkAccount";
		// Code 1 is written to SignedPostRequest's shared static field, replacing whatever code
		// the previous post left there.
		postClient.post(1,
				url,params,callBack);
		return postClient;
	}
	
	/**
	 * Built with this object, so the callback reads context when the reply arrives, not when the
	 * request is sent.
	 */
	RequestCallBack callBack = new CheckAccountCallBack(this);
		
}
