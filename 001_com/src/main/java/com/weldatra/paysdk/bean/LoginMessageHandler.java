package com.weldatra.paysdk.bean;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weldatra.open.GPUserResult;
import com.weldatra.paysdk.entity.LoginResult;
import com.weldatra.paysdk.entity.RegisterResult;
import com.weldatra.paysdk.utils.ToastUtil;

class LoginMessageHandler extends Handler {
	final LoginModel owner;

	LoginMessageHandler(LoginModel loginModel) {
		this.owner = loginModel;
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 登陆返回
		case 1:
			LoginResult loginResult = (LoginResult) msg.obj;
			owner.onLoginResult(loginResult);
			break;
		// 登陆异常
		case 2:
			String errLogin = (String) msg.obj;
			if (TextUtils.isEmpty(errLogin)) {
				errLogin = "登陆失败";
			}
			ToastUtil.show(LoginModel.appContext, errLogin);
			GPUserResult userResult = new GPUserResult();
			userResult.setmErrCode(-1);
			userResult.setAccountNo("");
			if (owner.userObserver != null) {
				owner.userObserver.onFinish(userResult);
			}
			break;
		// 注册返回
		case 3:
			RegisterResult registerResult = (RegisterResult) msg.obj;
			owner.onRegisterResult(registerResult);
			break;
		// 注册异常
		case 4: {
			String errRegister = (String) msg.obj;
			if (TextUtils.isEmpty(errRegister)) {
				errRegister = "注册失败";
			}
			ToastUtil.show(LoginModel.appContext, errRegister);
		}
			break;
		// 手机获取验证码
		case 49: {
			VerifyCode verifyCode = (VerifyCode) msg.obj;
			owner.onVerifyCodeSent(verifyCode);
		}
			break;
		// 发送验证码异常
		case 50:{
			String codeFailedMsg = (String) msg.obj;
			ToastUtil.show(LoginModel.appContext, codeFailedMsg);

			Message msgCloseDialog = new Message();
			msgCloseDialog.what = 1;
			owner.messageHandler.sendMessage(msgCloseDialog);

		}
			break;
		default:
			break;
		}

	}

}
