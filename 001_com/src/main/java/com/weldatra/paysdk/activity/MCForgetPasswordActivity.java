/*
 * Runs a four-step password reset on one screen. Each step is a layout made visible by one of the
 * showStep methods, which also colour the progress balls and labels. Step one posts the username,
 * and its reply carries the reset token and phone. Step two requests an SMS code with that token
 * and only stores what the user types. Step three posts the token, new password, stored code and
 * phone, and step four shows success and closes after two seconds. All three requests share
 * responseHandler, which treats a reply as belonging to whichever step is visible when it arrives.
 */
package com.weldatra.paysdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldatra.paysdk.http.process.ResetPasswordRequest;
import com.weldatra.paysdk.http.process.SendCodeRequest;
import com.weldatra.paysdk.http.process.UserInfoProcess;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * 忘记密码：提交账号、安全验证、重置密码、完成
 */

public class MCForgetPasswordActivity extends MCBaseActivity {
	TextView stepAccountBall;
	TextView stepVerifyBall;
	TextView stepResetBall;
	TextView stepDoneBall;
	TextView stepAccountText;
	TextView stepVerifyText;
	TextView stepResetText;
	TextView stepDoneText;
	RelativeLayout stepOneLayout;

	LinearLayout stepTwoLayout;

	EditText usernameInput;
	Button stepOneSubmitButton;
	ScrollView stepTwoScroll;

	TextView accountLabel;
	TextView phoneLabel;
	Button checkNumberButton;
	EditText checkNumberInput;
	Button stepTwoBackButton;
	Button stepTwoNextButton;
	LinearLayout stepThreeLayout;
	ScrollView stepThreeScroll;
	TextView stepThreeAccountLabel;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	Button stepThreeBackButton;
	Button stepThreeSubmitButton;
	LinearLayout stepFourLayout;
	TextView stepFourCurrentLabel;

	TextView stepFourBackLabel;

	/**
	 * Set from the username box when step one succeeds; reused for the step-two and step-three
	 * labels and the success text.
	 */
	String account;
	String phone;
	/**
	 * The code typed in step two; it is not checked on this screen and only travels with the reset
	 * request.
	 */
	String phoneCode;
	/**
	 * Filled from the step-one reply and sent with both the SMS-code request and the reset
	 * request; empty until then.
	 */
	String resetToken;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("activity_mch_forgetpassword"));
		context = this;
		initViews();
		showStepOne();
		// Runs after initViews so every visit starts with an empty token rather than a null one.
		clearToken();
    }

	private void clearToken() {
		// clear the last token
		resetToken = "";
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(getIdRes("tv_mch_header_title"));
		titleText.setText("忘记密码");
		ImageView backButton = (ImageView) findViewById(getIdRes("iv_mch_header_back"));
		backButton.setVisibility(View.GONE);
		backButton.setOnClickListener(closeClickListener);
		ImageView closeButton = (ImageView) findViewById(getIdRes("iv_mch_header_close"));
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(closeClickListener);

		stepAccountBall = (TextView) findViewById(getIdRes("step_subacc"));
		stepVerifyBall = (TextView) findViewById(getIdRes("step_secval"));
		stepResetBall = (TextView) findViewById(getIdRes("step_respwd"));
		stepDoneBall = (TextView) findViewById(getIdRes("step_succes"));
		stepAccountText = (TextView) findViewById(getIdRes("step_subacc_"));
		stepVerifyText = (TextView) findViewById(getIdRes("step_secval_"));
		stepResetText = (TextView) findViewById(getIdRes("step_respwd_"));
		stepDoneText = (TextView) findViewById(getIdRes("step_succes_"));
		
		stepOneLayout = (RelativeLayout) findViewById(getIdRes("forgetpasswrod_stepone"));
		stepTwoLayout = (LinearLayout)findViewById(getIdRes("frogetpassword_steptwo"));
		stepThreeLayout = (LinearLayout)findViewById(getIdRes("forgetpassword_stepthree"));
		stepThreeScroll = (ScrollView)findViewById(getIdRes("forgetpassword_stepthree_sc"));
		stepFourLayout = (LinearLayout)findViewById(getIdRes("forgetpassword_stepfour"));

		usernameInput = (EditText) findViewById(getIdRes("stepone_et_username"));
		stepOneSubmitButton = (Button) findViewById(getIdRes("stepone_btn_submit"));
		stepOneSubmitButton.setOnClickListener(stepClickListener);

		accountLabel = (TextView) findViewById(getIdRes("teptwo_tv_useraccount"));
		phoneLabel = (TextView) findViewById(getIdRes("teptwo_tv_phonenumber"));
		checkNumberButton = (Button) findViewById(getIdRes("teptwo_btn_checknumber"));
		checkNumberButton.setOnClickListener(stepClickListener);
		checkNumberInput = (EditText) findViewById(getIdRes("teptwo_et_checknumber"));
		stepTwoBackButton = (Button) findViewById(getIdRes("teptwo_btn_back"));
		stepTwoBackButton.setOnClickListener(stepClickListener);
		stepTwoNextButton = (Button) findViewById(getIdRes("teptwo_btn_next"));
		stepTwoNextButton.setOnClickListener(stepClickListener);
		stepTwoScroll = (ScrollView)findViewById(getIdRes("frogetpassword_steptwo_sc"));


		stepThreeAccountLabel = (TextView) findViewById(getIdRes("tempthree_tv_account"));
		newPasswordInput = (EditText) findViewById(getIdRes("tempthree_et_newpassword"));
		confirmPasswordInput = (EditText) findViewById(getIdRes("tempthree_et_subnewpassword"));
		stepThreeSubmitButton = (Button) findViewById(getIdRes("tempthree_btn_submit"));
		stepThreeSubmitButton.setOnClickListener(stepClickListener);
		stepThreeBackButton = (Button) findViewById(getIdRes("tempthree_btn_back"));
		stepThreeBackButton.setOnClickListener(stepClickListener);

		stepFourCurrentLabel = (TextView) findViewById(getIdRes("stepfour_tv_current"));
		stepFourBackLabel = (TextView) findViewById(getIdRes("stepfour_tv_back"));
		stepFourBackLabel.setOnClickListener(stepClickListener);
	}

	/**
	 * Every showStep method sets all step layouts and progress items, not only the changed ones,
	 * so any step can be reached from any other. Balls up to the current step turn yellow, and
	 * only the current label gets the opaque colour while the others use a translucent one.
	 */
	void showStepOne() {
			stepOneLayout.setVisibility(View.VISIBLE);
			stepTwoLayout.setVisibility(View.GONE);
			stepTwoScroll.setVisibility(View.GONE);
			stepThreeLayout.setVisibility(View.GONE);
			stepThreeScroll.setVisibility(View.GONE);
			stepFourLayout.setVisibility(View.GONE);
			stepAccountBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepVerifyBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball"));
			stepResetBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball"));
			stepDoneBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball"));
			stepAccountText.setTextColor(0xfffe870e);
			stepVerifyText.setTextColor(0x4c3c3c3c);
			stepResetText.setTextColor(0x4c3c3c3c);
			stepDoneText.setTextColor(0x4c3c3c3c);
	}

	void showStepTwo() {
			stepOneLayout.setVisibility(View.GONE);
			stepTwoLayout.setVisibility(View.VISIBLE);
			stepTwoScroll.setVisibility(View.VISIBLE);
			stepThreeLayout.setVisibility(View.GONE);
			stepThreeScroll.setVisibility(View.GONE);
			stepFourLayout.setVisibility(View.GONE);
			stepAccountBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepVerifyBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepResetBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball"));
			stepDoneBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball"));
			stepAccountText.setTextColor(0x4c3c3c3c);
			stepVerifyText.setTextColor(0xfffe870e);
			stepResetText.setTextColor(0x4c3c3c3c);
			stepDoneText.setTextColor(0x4c3c3c3c);
	}

	void showStepThree() {
			// The account is refilled on entry because step three can be reached again from step
			// two's next button.
			stepThreeAccountLabel.setText(account);
			stepOneLayout.setVisibility(View.GONE);
			stepTwoLayout.setVisibility(View.GONE);
			stepTwoScroll.setVisibility(View.GONE);
			stepThreeLayout.setVisibility(View.VISIBLE);
			stepThreeScroll.setVisibility(View.VISIBLE);
			stepFourLayout.setVisibility(View.GONE);
			stepAccountBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepVerifyBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepResetBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepDoneBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball"));
			stepAccountText.setTextColor(0x4c3c3c3c);
			stepVerifyText.setTextColor(0x4c3c3c3c);
			stepResetText.setTextColor(0xfffe870e);
			stepDoneText.setTextColor(0x4c3c3c3c);
	}

	void showStepFour() {
			stepOneLayout.setVisibility(View.GONE);
			stepTwoLayout.setVisibility(View.GONE);
			stepTwoScroll.setVisibility(View.GONE);
			stepThreeLayout.setVisibility(View.GONE);
			stepThreeScroll.setVisibility(View.GONE);
			stepFourLayout.setVisibility(View.VISIBLE);
			stepAccountBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepVerifyBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepResetBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepDoneBall.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));
			stepAccountText.setTextColor(0x4c3c3c3c);
			stepVerifyText.setTextColor(0x4c3c3c3c);
			stepResetText.setTextColor(0x4c3c3c3c);
			stepDoneText.setTextColor(0xfffe870e);
			// Both spans cover indexes 0 to 4, the whole four-character text, so the entire label
			// is underlined and tinted.
			SpannableString backText = new SpannableString("返回平台");
			backText.setSpan(new UnderlineSpan(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			backText.setSpan(new ForegroundColorSpan(0x99ffb400), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			stepFourBackLabel.setText(backText);
			// The screen closes itself two seconds after success; tapping the back label closes it
			// sooner.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 2000);
	}

	/**
	 * step one
	 */

	protected void submitUsername() {
		String username = usernameInput.getText().toString().trim();
		if (TextUtils.isEmpty(username)) {
			ToastUtils.show(context, "请输入用户名");
		} else {
			// 验证帐号是否合法
			if (!username.matches("^[a-zA-Z0-9]{6,15}$")) {
				ToastUtils.show(context, "用户名输入不合法");
			} else {
				UserInfoProcess usernameRequest = new UserInfoProcess();
				usernameRequest.setType("1");
				usernameRequest.setAccount(username);
				usernameRequest.postUserInfo(responseHandler);
		  }
		}
	}

	/**
	 * 各步骤按钮的点击事件
	 */
	View.OnClickListener stepClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// All step buttons share this listener and are told apart by ids looked up by name on
			// every click.
			int id = v.getId();
			if (id == getIdRes("stepone_btn_submit")) {
				submitUsername();
			} else if (id == getIdRes("teptwo_btn_back")) {
				showStepOne();
			} else if (id == getIdRes("teptwo_btn_checknumber")) {
				sendPhoneCode();
			} else if (id == getIdRes("teptwo_btn_next")) {
				String verifyCode = checkNumberInput.getText().toString().trim();
				if (TextUtils.isEmpty(verifyCode)) {
					ToastUtils.show(context, "验证码输入有误");
				} else {
					// 验证码随重置密码请求一起提交
					phoneCode = verifyCode;
					showStepThree();
				}
			} else if (id == getIdRes("tempthree_btn_back")) {
				showStepTwo();
			} else if (id == getIdRes("tempthree_btn_submit")) {
				submitNewPassword();
			} else if (id == getIdRes("stepfour_tv_back")) {
				finish();
			}
		}
	};

    // 获取手机验证码
	final void sendPhoneCode() {
		// The button is disabled before the request so it can't be pressed again; countdownHandler
		// enables it after the 60-second countdown, or at once when the send fails.
		checkNumberButton.setEnabled(false);
		checkNumberButton.setBackgroundResource(getDrawableId("mc_login_reg_phone_num_disable"));
		SendCodeRequest phoneCodeRequest = new SendCodeRequest();
		phoneCodeRequest.setToken(resetToken);
		phoneCodeRequest.post(responseHandler, null);
	}

	/**
	 * step three
	 */
	protected void submitNewPassword() {
		String finalPassword = newPasswordInput.getText().toString().trim();
		String confirmPassword = confirmPasswordInput.getText().toString().trim();
		// Only presence and equality of the two entries are checked before the request.
		if (TextUtils.isEmpty(finalPassword)) {
			ToastUtils.show(context, "请输入密码");
		} else if (TextUtils.isEmpty(confirmPassword)) {
			ToastUtils.show(context, "请输入确认密码");
		} else if (!TextUtils.equals(finalPassword, confirmPassword)) {
			ToastUtils.show(context, "两次密码不一致");
		} else {
			ResetPasswordRequest resetRequest = new ResetPasswordRequest();
			resetRequest.setToken(resetToken);
			resetRequest.setNewPassword(finalPassword);
			resetRequest.setVerifyCode(phoneCode);
			// phone holds the value from the step-one reply, or "" if that reply had none.
			resetRequest.setPhone(phone);
			resetRequest.sendRequest(responseHandler);
		}
	}

	OnClickListener closeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	// 获取验证码按钮的倒计时
	Handler countdownHandler = new Handler(){
		// Every message refills the step-two labels and keeps the button disabled; what 1 shows
		// the remaining seconds, and what 2 restores the button's text, state and background.
		@Override
		public void handleMessage(Message msg) {
			accountLabel.setText(account);
			phoneLabel.setText(phone);
			checkNumberButton.setEnabled(false);
			checkNumberButton.setBackgroundResource(getDrawableId("mc_login_reg_phone_num_disable"));

			if (msg.what == 1){
				long millisUntilFinished = ((Long) msg.obj).longValue();
				// Seconds are rounded up by adding one after integer division; e.g. 59400 ms gives
				// 59 + 1 = 60 and 400 ms gives 1, so a tick never shows 0.
				int countdown = (int) ((millisUntilFinished / 1000) + 1);
				checkNumberButton.setText(getResources().getString(ResourceUtils.getStringId(context,
						"mch_get_message_code_again"), countdown));
			}

			if (msg.what == 2){
				checkNumberButton.setText("获取验证码");
				checkNumberButton.setEnabled(true);
				checkNumberButton.setBackgroundResource(getDrawableId("mc_login_reg_get_phone_num"));
			}

		}
	};


	/**
	 * Reads "code", "message" and "data" from the reply bundle and branches on the visible step,
	 * testing step one first.
	 */
	public Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int code = msg.getData().getInt("code");
			String message = msg.getData().getString("message");
			String data = msg.getData().getString("data");
			// A failure only toasts the message and stays on the current step; in step two it also
			// sends what 2 so the code button works again.
			if (code != 0) {
				ToastUtils.show(context, message);
				if (stepTwoLayout.getVisibility() == View.VISIBLE) {
					// 恢复获取验证码按钮
					countdownHandler.sendEmptyMessage(2);
				}
				return;
			}
			if (stepOneLayout.getVisibility() == View.VISIBLE) {
				// 账号校验通过,进入安全验证
				account = usernameInput.getText().toString().trim();
				if (!TextUtils.isEmpty(data)) {
					try {
						JSONObject jsonObject = new JSONObject(data);
						// getString throws if "token" is missing, which skips phone too and leaves
						// resetToken as it was; optString gives "" for a missing phone.
						resetToken = jsonObject.getString("token");
						phone = jsonObject.optString("phone");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				accountLabel.setText(account);
				phoneLabel.setText(phone);
				showStepTwo();
			} else if (stepTwoLayout.getVisibility() == View.VISIBLE) {
				//发送手机号码验证码的接口回调
				ToastUtils.show(context, "验证码已发送");
				// Counts 60 000 ms in 1 000 ms steps; onTick and onFinish only post to
				// countdownHandler, which does the view updates.
				CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = millisUntilFinished;
						countdownHandler.sendMessage(msg);
					}

					@Override
					public void onFinish() {

						Message msg = new Message();
						msg.what = 2;
						countdownHandler.sendMessage(msg);
					}
				};
				// Each successful send starts a new timer, and the button stays disabled until
				// that timer's onFinish.
				countDownTimer.start();
			} else if (stepThreeLayout.getVisibility() == View.VISIBLE) {
				// Step three's success puts the account into the step-four message before that
				// step is shown.
				String successString = String.format("您的[%s]已成功修改密码！", account);
				stepFourCurrentLabel.setText(successString);
				showStepFour();
			}
		}
	};
}
