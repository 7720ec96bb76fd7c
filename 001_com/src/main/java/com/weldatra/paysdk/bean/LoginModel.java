package com.weldatra.paysdk.bean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.paysdk.callback.FlaggedStringCallback;
import com.weldatra.paysdk.callback.MultiActionCallback;
import com.weldatra.paysdk.config.MCHConstant;
import com.weldatra.paysdk.db.UserDbAdapter;
import com.weldatra.paysdk.db.UserRecord;
import com.weldatra.paysdk.dialog.PlatformLoginDialog;
import com.weldatra.paysdk.dialog.PlatformLoginDialogBuilder;
import com.weldatra.paysdk.dialog.PlatformQuickRegisterDialog;
import com.weldatra.paysdk.dialog.PlatformRegisterDialog;
import com.weldatra.paysdk.entity.LoginResult;
import com.weldatra.paysdk.entity.RegisterResult;
import com.weldatra.paysdk.http.request.LoginRequest;
import com.weldatra.paysdk.http.request.PhoneRegisterRequest;
import com.weldatra.paysdk.http.request.QuickRegisterRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.PrefsUtil;
import com.weldatra.paysdk.utils.ToastUtil;
import com.weldatra.paysdk.view.dialog.DialogManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class LoginModel {
	public static Context appContext;
	IGPUserObsv userObserver;
	public Handler uiHandler = new LoginMessageHandler(this);
	private PlatformLoginDialog loginDialog;
	boolean savePassword;
	PlatformRegisterDialog registerDialog;
	boolean needRegister;
	PlatformQuickRegisterDialog quickRegisterDialog;

	public LoginModel(Context context, IGPUserObsv userObsv) {
		this.appContext = context;
		this.userObserver = userObsv;
	}

	public void showLoginDialog() {
		if (MCHConstant.getInstance().haveReadGameInfo()) {
			String userName = PrefsUtil.getString("account", appContext);
			String userPassword = PrefsUtil.getString("password", appContext);

            if (!"1".equals(PrefsUtil.getString("savepwd", appContext))) {
                userPassword = "";
            }
			needRegister = false;
			savePassword = true;
			loginDialog = new PlatformLoginDialogBuilder()
					.setAccount(userName)
					.setPassword(userPassword)
					.setLoginCallback(verifyCallback)
					.setLoginClickListener(forgetClickListener)
					.setRegisterClickListener(loginClickListener)
					.setForgetClickListener(quickRegisterClickListener)
					.setKeyListener(keyListener)
					.show(appContext,
							((Activity) appContext).getFragmentManager());
		} else {
			Toast.makeText(appContext, "获取渠道信息异常", 0).show();
		}
	}

	final void notifyLoginFailed() {
		if (userObserver != null) {
			GPUserResult userResult = new GPUserResult();
			userResult.setmErrCode(-1);
			userResult.setAccountNo("");
			userObserver.onFinish(userResult);
		}
	}

	MultiActionCallback loginCallback = new LoginRecordCallback(this);

	View.OnClickListener loginClickListener = new LoginClickListener(this);

	View.OnClickListener dialogClickListener = new DialogClickListener(this);

	Handler messageHandler;

	View.OnClickListener quickRegisterClickListener = new QuickRegisterClickListener(this);

	View.OnFocusChangeListener usernameFocusListener = new UsernameFocusListener(this);

	View.OnFocusChangeListener passwordFocusListener = new PasswordFocusListener(this);

	View.OnFocusChangeListener codeFocusListener = new CodeFocusListener(this);

	View.OnClickListener submitClickListener = new SubmitClickListener(this);
	MultiActionCallback registerCallback = new LoginVerifyCallback(this);
	View.OnClickListener forgetClickListener = new ForgetClickListener(this);
	FlaggedStringCallback verifyCallback = new VerifyFlagCallback(this);
	DialogInterface.OnKeyListener keyListener = new LoginKeyListener(this);

	/**
	 * 手机号校验
	 */
	protected boolean checkPhoneInput(String phone) {
		String phoneReg = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(appContext, "用户名不能为空");
			return false;
		}
		if (!phone.matches(phoneReg)) {
			ToastUtil.show(appContext, "请输入正确的手机号码");
			return false;
		}
		return true;
	}

	/**
	 * 登录校验
	 */
	public Boolean checkLoginInput(String username, String password) {
		if (TextUtils.isEmpty(username)) {
			ToastUtil.show(appContext, "用户名不能为空");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.show(appContext, "密码不能为空");
		} else {
			Pattern nameP = Pattern.compile("^[a-zA-Z0-9]{6,15}$");
			Pattern pwdP = Pattern.compile("^[a-zA-Z0-9]{6,15}$");
			Matcher nameM = nameP.matcher(username);
			Matcher pwdM = pwdP.matcher(password);
			boolean un = nameM.matches();
			boolean pw = pwdM.matches();
			if (!un) {
				ToastUtil.show(appContext, "请输入6-15位数字或英文字母");
			} else if (!pw) {
				ToastUtil.show(appContext, "请输入6-15位数字或英文字母");
			} else {
				return true;
			}

		}
		return false;
	}

	/**
	 * 注册校验
	 */
	public Boolean checkRegisterInput(String phone, String password,
									  String verifyCode) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.show(appContext, "请输入手机号码");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.show(appContext, "密码不能为空");
		} else if (TextUtils.isEmpty(verifyCode)) {
			ToastUtil.show(appContext, "验证码不能为空");
		} else {
			String phoneReg = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
			String passwordTemp = "^[a-zA-Z0-9]{6,15}$";
			Pattern phoneP = Pattern.compile(phoneReg);
			Pattern pwdP = Pattern.compile(passwordTemp);
			Matcher phoneM = phoneP.matcher(phone);
			Matcher pwdM = pwdP.matcher(password);
			boolean p = phoneM.matches();
			boolean pw = pwdM.matches();
			if (!p) {
				ToastUtil.show(appContext, "请输入手机号码");
				return false;
			} else if (!pw) {
				ToastUtil.show(appContext, "请输入6-15位数字或英文字母");
				return false;
			} else {
				return true;
			}

		}
		return false;
	}

	final void requestLogin(String userName, String userPassword) {

		LoginRequest localHttpLoginRequest = new LoginRequest();
		localHttpLoginRequest.setAccount(userName);
		localHttpLoginRequest.setPassword(userPassword);
		localHttpLoginRequest.post(this.uiHandler);

	}

	final void requestPhoneRegister(String phone, String password,
									String validCode, String deviceToken) {
		PhoneRegisterRequest localHttpPhoneRegisRequest = new PhoneRegisterRequest();
		localHttpPhoneRegisRequest.setPhone(phone);
		localHttpPhoneRegisRequest.setPassword(password);
		localHttpPhoneRegisRequest.setCode(validCode);
		localHttpPhoneRegisRequest.post(this.uiHandler);

	}

	void onVerifyCodeSent(VerifyCode verifyCode) {
		String _aStr = "LoginModel";
		StringBuilder _strBuilder = new StringBuilder("#getPhoneCodeSuccess  verifyCode= ");
		MCLog.e(_aStr, _strBuilder.append(verifyCode.toString()).toString());
		ToastUtil.show(this.appContext, "验证码发送成功　请注意查收");
		DialogManager.getInstance(1).onCodeSent();
	}

	void onRegisterResult(RegisterResult registerResult) {
		String _aStr = "LoginModel";
		StringBuilder _strBuilder = new StringBuilder("fun#registerSuccess result= ");
		MCLog.e(_aStr, _strBuilder.append(registerResult.getStatus()).toString());
		if (registerResult.getStatus().equals("1")) {
			if (!TextUtils.isEmpty(registerResult.getAccount())
					&& !TextUtils.isEmpty(registerResult.getPassword())) {
				saveLoginState(registerResult.getAccount(),
						registerResult.getPassword(), "");
				if (needRegister) {
					requestQuickRegister(registerResult.getAccount(),
							registerResult.getPassword());
				} else {
					DialogManager.getInstance(1).onRegisterSuccess();
					ToastUtil.show(appContext, "注册成功");
				}
			} else {
				ToastUtil.show(appContext, "登录失败");
			}

		} else {
			String errorMessage = registerResult.getMsg();
			if (!TextUtils.isEmpty(errorMessage)) {
				if ("null".equals(errorMessage)) {
					ToastUtil.show(appContext, "账号已被注册");
				} else {
					ToastUtil.show(appContext, registerResult.getMsg());
				}
			}

		}
	}

	final void requestQuickRegister(String acc, String pass) {
		QuickRegisterRequest localHttpQuickRegisterRequest = new QuickRegisterRequest();
		localHttpQuickRegisterRequest.setAccount(acc);
		localHttpQuickRegisterRequest.setPassword(pass);
		localHttpQuickRegisterRequest.post(this.uiHandler);
	}

	protected void onLoginResult(LoginResult loginResult) {
		GPUserResult userResult = new GPUserResult();
		MCLog.e("LoginModel", "status = " + loginResult.getStatus()+" msg = "+loginResult.getMsg());
		if ("1".equals(loginResult.getStatus())) {
			saveLoginState(loginResult.getUserName(), loginResult.getPassword(),
					loginResult.getAccountNo());

			userResult.setmErrCode(1);
			userResult.setAccountNo(loginResult.getAccountNo());
			userResult.setAccount(loginResult.getAccount());
			userResult.setSign(loginResult.getSign());
			userResult.setTimeStamp(loginResult.getTimeStamp());
			userResult.setToken(loginResult.getToken());
			ToastUtil.show(appContext, "登录成功");
			if (userObserver != null) {
				userObserver.onFinish(userResult);
			}
			dismissDialogs();
		} else {
			userResult.setmErrCode(-1);
			userResult.setAccountNo("");
			if (!TextUtils.isEmpty(loginResult.getMsg())) {
				ToastUtil.show(appContext, "登陆结果:" + loginResult.getMsg());
			}
			if (userObserver != null) {
				userObserver.onFinish(userResult);
			}
		}
	}

	private void saveLoginState(String userId, String userAvatar,
								String userName) {
		UserManager.getInstance().userInfo.setAccount(userId);
		UserManager.getInstance().userInfo.setPassword(userAvatar);
		UserManager.getInstance().userInfo.setAccountNo(userName);

		PrefsUtil.putString("account", userId, appContext);
		PrefsUtil.putString("password", userAvatar, appContext);
		if (savePassword) {
			PrefsUtil.putString("savepwd", "1", appContext);
		} else {
			PrefsUtil.putString("savepwd", "0", appContext);
		}
		// 记录历史登录账户
		UserDbAdapter dbAdapter = new UserDbAdapter(appContext);
		dbAdapter.open();
		dbAdapter.removeUser(userId);
		dbAdapter.close();
		
		UserDbAdapter dbAdapter2 = new UserDbAdapter(appContext);
		dbAdapter2.open();
		UserRecord userRecord = new UserRecord();
		userRecord.userName = userId;
		userRecord.userPass = savePassword ? userAvatar : null;
		dbAdapter2.addUser(userRecord);
		dbAdapter2.close();
	}

	public void dismissDialogs() {
		try {
			if (loginDialog != null)
				loginDialog.dismiss();
			if (quickRegisterDialog != null)
				quickRegisterDialog.dismiss();
			if (registerDialog != null)
				registerDialog.dismiss();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
