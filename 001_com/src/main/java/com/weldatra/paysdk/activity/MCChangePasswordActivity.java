/*
 * Lets the logged-in user change the password. initViews reads the account and saved password from
 * UserSession once, wires the buttons and draws a captcha whose text is kept in captchaCode. The
 * submit listener copies the trimmed fields into the String members, and validateAndSubmit checks
 * them in a fixed order. Only a matching captcha leads to sendChangeRequest. The reply comes back
 * on responseHandler, which on success stores the new password in the session and preferences and
 * closes the screen, and otherwise shows the server message and draws a new captcha.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.process.ChangePasswordProcess;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.common.CaptchaGenerator;

/**
 * 修改密码
 */
public class MCChangePasswordActivity extends MCBaseActivity {
	// 当前页的属性对象
	String verifyCode; // 填写的验证码
	String TAG = "MCChangePasswordActivity";
	EditText oldPasswordInput; // 旧密码
	EditText newPasswordInput;// 新密码
	EditText confirmPasswordInput; // 确认密码
	Button submitButton; // 提交按钮
	EditText checkNumberInput; // 验证码输入框
	Activity activity; // 当前界面的上下文
	String oldPassword; // 旧密码
	String newPassword; // 新密码
	String confirmPassword; // 确认密码
	/**
	 * Read once in initViews; the old-password check compares against this copy, so a wrong old
	 * password is rejected here before any request is sent.
	 */
	String storedPassword; // 当前用户保存的密码
	String userName; // 当前用户名
	CaptchaGenerator captchaHelper;
	/**
	 * Text of the captcha currently drawn; every call to generate overwrites it, so only the code
	 * of the latest image can pass.
	 */
	String captchaCode; // 生成的验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(getLayoutId("activity_mch_personal_info_chgpwd"));
		initViews();
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(ResourceUtils.getId(activity,
				"tv_mch_header_title"));
		titleText.setText("修改密码");
		ImageView backButton = (ImageView) findViewById(ResourceUtils.getId(this,
				"iv_mch_header_back"));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(backClickListener);
		ImageView closeButton = (ImageView) findViewById(ResourceUtils.getId(this,
				"iv_mch_header_close"));
		closeButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(backClickListener);

		// 当前登录用户的信息
		userName = UserSession.getInstance().userData.getAccount();
		storedPassword = UserSession.getInstance().userData.getPassword();

		// 得到页面上的控件
		oldPasswordInput = (EditText) findViewById(getIdRes("edt_oldPwd"));
		newPasswordInput = (EditText) findViewById(getIdRes("edt_newPwd"));
		confirmPasswordInput = (EditText) findViewById(getIdRes("edt_subPwd"));
		checkNumberInput = (EditText) findViewById(getIdRes("edt_cheNum"));
		submitButton = (Button) findViewById(getIdRes("btnSub"));
		submitButton.setOnClickListener(submitClickListener);

		// 生成验证码后显示
		captchaHelper = new CaptchaGenerator();
		captchaCode = captchaHelper.generate(this, 100, 50);
		findViewById(getIdRes("imageview")).setOnClickListener(captchaClickListener);
	}

	// 回退事件
	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	// 验证码的按钮点击事件
	View.OnClickListener captchaClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Tapping the image replaces the expected code, so a code typed for the previous image
			// then fails.
			captchaCode = captchaHelper.generate(MCChangePasswordActivity.this, 100, 50);

		}
	};

	// 提交按钮的点击事件
	View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 得到EditText中内容
			oldPassword = oldPasswordInput.getText().toString().trim();
			newPassword = newPasswordInput.getText().toString().trim();
			confirmPassword = confirmPasswordInput.getText().toString().trim();
			verifyCode = checkNumberInput.getText().toString().trim();
			// The fields are copied first because validateAndSubmit and sendChangeRequest read the
			// members, not the inputs.
			validateAndSubmit();
		}
	};

	// 验证其合法性和是否为空的判断
	void validateAndSubmit() {
		// 未登录的异常
		if (TextUtils.isEmpty(userName)) {
			// Checks run top to bottom and stop at the first failure, so each toast names one
			// problem; e.g. an empty old password together with a wrong captcha shows only the
			// old-password message.
			ToastUtils.show(activity, "未登录");
			return;
		}
		// 旧密码为空的异常
		else if (TextUtils.isEmpty(oldPassword)) {
			ToastUtils.show(activity, "原始密码不能为空");
			return;
		}
		// 判断旧密码和本地保存的是否一致
		else if (!oldPassword.equals(storedPassword)) {
			ToastUtils.show(activity, "原始密码不正确");
			// A wrong old password also refreshes the captcha, while the empty, format and
			// mismatch failures below keep the current image.
			captchaCode = captchaHelper.generate(activity, 100, 50);
			return;
		}
		// 新密码为空的判断
		else if (TextUtils.isEmpty(newPassword)) {
			ToastUtils.show(activity, "新密码不能为空");
			return;
		}
		// 确认密码为空的判断
		else if (TextUtils.isEmpty(confirmPassword)) {
			ToastUtils.show(activity, "请输入确认密码");
			return;
		}
		// 新密码的格式的判断
		else if (!newPassword.matches("^[a-zA-Z0-9]{6,15}$")) {
			ToastUtils.show(activity, "密码格式不正确");
			return;
		}
		// 新密码与确认密码的判断
		else if (!newPassword.equals(confirmPassword)) {
			ToastUtils.show(activity, "新密码与确认密码不一致");
			return;
		}
		// 旧密码与新密码的判断
		else if (oldPassword.equals(newPassword)) {
			ToastUtils.show(activity, "新密码与原始密码相同");
			return;
		} else if (TextUtils.isEmpty(verifyCode)) {
			//验证码异常
			ToastUtils.show(activity, "验证码输入有误");
			//显示新的验证码图片
			captchaCode = captchaHelper.generate(this, 100, 50);
			return;
		} else if (verifyCode.equals(captchaCode)) {
			//请求接口
			sendChangeRequest();
			return;
		}
		//不等的情况
		ToastUtils.show(activity, "验证码输入有误");
		
		//显示新的验证码图片
		captchaCode = captchaHelper.generate(this, 100, 50);
	}

	/**
	 * 发送接口
	 * 
	 */
	private void sendChangeRequest() {

		ChangePasswordProcess changeRequest = new ChangePasswordProcess();
		changeRequest.setOldPassword(oldPassword);
		// confirmPassword equals newPassword at this point, since validateAndSubmit returned early
		// on any mismatch.
		changeRequest.setPassword(confirmPassword);
		changeRequest.setCode("pwd");
		changeRequest.changePassword(responseHandler);

	}

	// 修改密码的回调
	public Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			int code = bundle.getInt("code");
			String message = bundle.getString("message");
			// Only code 0 is success; any other code shows the message and keeps the screen open.
			if (code == 0) {
				// code为0,修改密码成功
				// The new password is kept for the next check and the next silent login.
				UserSession.getInstance().userData.setPassword(newPassword);
				PreferenceStore.save("password", newPassword, activity);
				if (!TextUtils.isEmpty(message)) {
					ToastUtils.show(activity, message);
				}

				// 成功之后回退到上一个界面
				finish();
			} else {
				// The typed fields are not cleared on failure, so only a new captcha code has to
				// be entered.
				ToastUtils.show(activity, message);
				// 刷新验证码
				captchaCode = captchaHelper.generate(MCChangePasswordActivity.this, 100, 50);
			}
		}
	};

}
