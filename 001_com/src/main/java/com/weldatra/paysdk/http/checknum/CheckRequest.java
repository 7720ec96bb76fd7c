package com.weldatra.paysdk.http.checknum;

import android.app.base.Activity;
import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.config.MCHConstant;
import com.weldatra.paysdk.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class CheckRequest extends Activity {
	RequestCallBack callBack = new CheckAccountCallBack(this);
	public HttpRequest httpSender;
	public Context context2;
	
	
	/**
	 * Posts the account and game id to the checkAccount endpoint, and the result arrives through
	 * callBack. httpSender must be assigned before this is called.
	 */
	public HttpRequest checkAccount(String account) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("game_id", MCHConstant.getInstance().getGameId());
		// The path is appended to the configured address as is, so that address should not end
		// with a slash.
		String url = new StringBuilder(String.valueOf(MCHConstant.getInstance().getIpAddress()))
				.append("/User/checkAccount").toString();
		httpSender.sendRequest(1,
				url, params, callBack);
		return httpSender;
	}

}
