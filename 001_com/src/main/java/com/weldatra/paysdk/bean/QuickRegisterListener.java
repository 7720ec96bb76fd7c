/*
 * Checks the quick-register form before anything is sent. Empty fields get a single toast;
 * otherwise both the username and the password must be 6 to 15 ASCII letters or digits, and only
 * then is owner.requestQuickRegister called. The token and time arguments are ignored, and view
 * events are not handled.
 */
package com.weldatra.paysdk.bean;

import android.text.TextUtils;
import android.view.View;

import com.weldatra.paysdk.callback.ActionTag;
import com.weldatra.paysdk.callback.LoginEventListener;
import com.weldatra.paysdk.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class QuickRegisterListener implements LoginEventListener {
	final LoginDialogModel owner;

	QuickRegisterListener(LoginDialogModel loginModel) {
		this.owner = loginModel;
	}

	@Override
	public void onRegisterSubmit(String username, String password, String token,
			String time) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			ToastUtils.show(LoginDialogModel.context, "用户名和密码不能为空");
		} else {
			// Example: "abc123" passes, while "abc12" (five characters) and "abc_123" (underscore)
			// fail.
			Pattern nameP = Pattern.compile("^[a-zA-Z0-9]{6,15}$");
			Pattern pwdP = Pattern.compile("^[a-zA-Z0-9]{6,15}$");
			Matcher nameM = nameP.matcher(username);
			Matcher pwdM = pwdP.matcher(password);
			boolean un = nameM.matches();
			boolean pw = pwdM.matches();
			if (!un) {
				ToastUtils.show(LoginDialogModel.context, "请输入6-15位数字或英文字母");
			} else if (!pw) {
				ToastUtils.show(LoginDialogModel.context, "请输入6-15位数字或英文字母");
			} else {
                owner.requestQuickRegister(username, password);
			}
		}
	}

	@Override
	public void onViewEvent(View view, String key, ActionTag actionTag) {
	}

}
