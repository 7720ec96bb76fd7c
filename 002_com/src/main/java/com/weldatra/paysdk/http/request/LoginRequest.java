/*
 * Sends a login POST and passes its outcome to a Handler. post reports code 2 at once when the url
 * or params are missing; otherwise it hands a LoginCallback to HttpUtils, which later calls
 * sendResult. Null or empty credentials become "", and a null handler leaves results undelivered.
 */
package com.weldatra.paysdk.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.weldatra.paysdk.utils.MCLog;

public class LoginRequest {

	HttpUtils httpUtils = new HttpUtils();
	
	Handler mHandler;
	
	String account;
	
	String password;
	
	public LoginRequest(Handler handler,String account,String password) {
		if(handler!=null) {
			this.mHandler = handler;
		}
		if(!TextUtils.isEmpty(account)){
			this.account = account;
		}else{
			this.account = "";
		}
		if(!TextUtils.isEmpty(password)){
			this.password = password;
		}else{
			this.password = "";
		}
	}
	
	/*
	 * 发送请求
	 */
	public void post(String url,RequestParams params){
		if(TextUtils.isEmpty(url)||params==null){
			MCLog.e("LoginRequest", "fun#post url is null add params is null");
			sendResult(2, "参数为空");
			return;
		}
		MCLog.e("LoginRequest", "fun#post url = "+url);
		
		httpUtils.send(HttpMethod.POST, url, params, new LoginCallback(this));
	}
		
	/*
	 * 将响应内容封装成 Message 发送到 handler
	 */
	void sendResult(int code,Object payload) {
		Message msg = new Message();
		msg.what = code;
		msg.obj = payload;
		if(mHandler!=null) {
			mHandler.sendMessage(msg);
		}
	}

}
