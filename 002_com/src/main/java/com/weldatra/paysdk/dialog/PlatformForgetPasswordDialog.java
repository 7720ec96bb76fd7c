/*
 * Walks a user through resetting a password in four panels inside one dialog: account entry, phone
 * verification code, new password, and a final panel that posts its dismissal one second later.
 * Only one panel is visible at a time, and the showStep methods switch visibility and move focus.
 * All four step buttons share one click listener. The account lookup, the code request and the
 * reset request all report to the same resultHandler, so every step's server reply comes back
 * through one place. The package-private fields phone, userId and verifyCode carry values from
 * earlier steps into later requests, and a timer listener is attached only while the fragment is
 * resumed.
 */
package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.paysdk.http.process.ResetPasswordRequest;
import com.weldatra.paysdk.http.process.SendCodeRequest;
import com.weldatra.paysdk.http.process.UserInfoProcess;
import com.weldatra.paysdk.callback2.MessageListener;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlatformForgetPasswordDialog extends DialogFragment {
	
    Context context;
	
	private Button backToLoginButton;
	
	private OnKeyListener keyListener;
    OnClickListener clickListener;
	View rootView;
	
	RelativeLayout stepOneLayout;
	LinearLayout stepTwoLayout;
	LinearLayout stepThreeLayout;
	LinearLayout stepFourLayout;
	
	EditText usernameEdit;
	Button stepOneSubmitButton;
	
	TextView phoneNumberText;
	Button sendCodeButton;
	EditText verifyCodeEdit;
	Button stepTwoNextButton;
	
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	Button stepThreeSubmitButton;
	
	String account;
	String phone;
	String userId;
	String verifyCode;
	
	/**
	 * These listeners and handlers are built during field initialization, before any view exists,
	 * and each gets a reference to this dialog; the step listener is shared by the four step
	 * buttons wired in bindViews.
	 */
	OnClickListener stepClickListener = new PlatformForgetPasswordClickListener(this);
	OnClickListener backClickListener = new ForgetPasswordBackClickListener(this);
	OnClickListener closeClickListener = new ForgetPasswordCloseListener(this);
	
	/**
	 * The time-change listener is registered with the timer only between onResume and onPause.
	 */
	Handler countdownHandler = new ForgetPasswordCountdownHandler(this);
	MessageListener timeChangeListener = new ForgetPasswordMessageCallback(this);
	
	public PlatformForgetPasswordDialog(Context context) {
		this.context = context;
	}

	/**
	 * Used when the system re-creates the dialog; onCreate then takes the hosting activity.
	 */
	public PlatformForgetPasswordDialog() {
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This falls back to the hosting activity, as onCreate does. onCreate runs first, so this
		// branch is reached only if that was also null.
		if(context == null){
			context = getActivity();
		}
		rootView = inflater.inflate(ResourceUtils.getResId(context, "layout", "dialog_mch_forgetpassword"), container, false);
		// bindViews must run before showStepOne, because showStepOne dereferences the four step
		// layouts that bindViews assigns; each new view therefore opens on step one with phone
		// cleared.
		bindViews(rootView);
		showStepOne();
		clearPhone();
		setCancelable(false);
        return rootView;
    }
	
	private void clearPhone(){
		phone = "";
	}

	final void showStepOne(){
		stepOneLayout.setVisibility(View.VISIBLE);
		stepTwoLayout.setVisibility(View.GONE);
		stepThreeLayout.setVisibility(View.GONE);
		stepFourLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Every view is found by resource name under the current context, so these id strings must
	 * match the layout exactly as spelled there.
	 */
	private void bindViews( View rootView ){
		backToLoginButton = (Button) rootView.findViewById(ResourceUtils.getResId(context, "id", "btn_mc_platform_forgettologin"));
		backToLoginButton.setOnClickListener(backClickListener);
		
		stepOneLayout = (RelativeLayout) rootView.findViewById(ResourceUtils.getResId(context, "id", "forgetpasswrod_stepone"));
		stepTwoLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getResId(context, "id", "frogetpassword_steptwo"));
		stepThreeLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getResId(context, "id", "forgetpassword_stepthree"));
		stepFourLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getResId(context, "id", "forgetpassword_stepfour"));
		
		usernameEdit = (EditText) rootView.findViewById(ResourceUtils.getResId(context, "id", "stepone_et_username"));
		stepOneSubmitButton = (Button) rootView.findViewById(ResourceUtils.getResId(context, "id", "stepone_btn_submit"));
		stepOneSubmitButton.setOnClickListener(stepClickListener);
		
		phoneNumberText = (TextView) rootView.findViewById(ResourceUtils.getResId(context, "id", "teptwo_tv_phonenumber"));
		sendCodeButton = (Button) rootView.findViewById(ResourceUtils.getResId(context, "id", "teptwo_btn_checknumber"));
		sendCodeButton.setOnClickListener(stepClickListener);
		verifyCodeEdit = (EditText) rootView.findViewById(ResourceUtils.getResId(context, "id", "teptwo_et_checknumber"));
		stepTwoNextButton = (Button) rootView.findViewById(ResourceUtils.getResId(context, "id", "teptwo_btn_next"));
		stepTwoNextButton.setOnClickListener(stepClickListener);
		
		newPasswordEdit = (EditText) rootView.findViewById(ResourceUtils.getResId(context, "id", "tempthree_et_newpassword"));
		confirmPasswordEdit = (EditText) rootView.findViewById(ResourceUtils.getResId(context, "id", "tempthree_et_subnewpassword"));
		stepThreeSubmitButton = (Button) rootView.findViewById(ResourceUtils.getResId(context, "id", "tempthree_btn_submit"));
		stepThreeSubmitButton.setOnClickListener(stepClickListener);
	}
	
	void showStepTwo(){
		stepOneLayout.setVisibility(View.GONE);
		stepTwoLayout.setVisibility(View.VISIBLE);
		stepThreeLayout.setVisibility(View.GONE);
		stepFourLayout.setVisibility(View.GONE);
		
		// Focus moves to the code field so typing lands there, and the other two edits give up any
		// focus an earlier step left on them.
		usernameEdit.clearFocus();
		verifyCodeEdit.requestFocus();
		newPasswordEdit.clearFocus();
	}
	
	void showStepThree(){
		stepOneLayout.setVisibility(View.GONE);
		stepTwoLayout.setVisibility(View.GONE);
		stepThreeLayout.setVisibility(View.VISIBLE);
		stepFourLayout.setVisibility(View.GONE);
		
		usernameEdit.clearFocus();
		verifyCodeEdit.clearFocus();
		newPasswordEdit.requestFocus();
	}
	
	void showStepFour(){
		stepOneLayout.setVisibility(View.GONE);
		stepTwoLayout.setVisibility(View.GONE);
		stepThreeLayout.setVisibility(View.GONE);
		stepFourLayout.setVisibility(View.VISIBLE);
		
		// A Handler made here binds to the looper of the calling thread, so this must be called on
		// a thread with a looper, such as the UI thread; the runnable runs after 1000 ms.
		new Handler().postDelayed(new DismissDialogRunnable(this), 1000L);
	}
	
	@Override
	public void onResume() {
		super.onResume();  
		// Paired with the removal in onPause, which uses the same creator(0) call, so the listener
		// gets time changes only while the dialog is resumed.
		TimeFactory.creator(0).getTimeChange().addListener(timeChangeListener);
	}
    
    protected void submitNewPassword(){
    	// The checks run in a fixed order and stop at the first failure with a toast: new password
    	// empty, confirmation empty, either length outside 6 to 15, either holding a character
    	// other than an ASCII letter or digit, and then a mismatch.
    	String newPassword = newPasswordEdit.getText().toString().trim();
		String confirmPassword = confirmPasswordEdit.getText().toString().trim();
		
		if (TextUtils.isEmpty(newPassword)) {
			ToastUtils.showToast(context, "请输入密码");
			return;
		}
		
		if(TextUtils.isEmpty(confirmPassword)){
			ToastUtils.showToast(context, "请输入确认密码");
			return;
		}
		
		if(newPassword.length() > 15 || newPassword.length() < 6
				|| confirmPassword.length() > 15 || confirmPassword.length() < 6){
			ToastUtils.showToast(context, "请输入6-15位数字或英文字母");
			return;
		}
		
		// A length failure is caught by the check above before this pattern runs. For example,
		// abc12 (5 chars) stops at the length test, while abc_123 (7 chars) passes it and fails
		// here because of the underscore.
		String pwdRegex = "^[a-zA-Z0-9]{6,15}$";
		Pattern pwdPattern = Pattern.compile(pwdRegex);
		Matcher newMatcher = pwdPattern.matcher( newPassword);
		Matcher confirmMatcher = pwdPattern.matcher( confirmPassword);
		
		boolean newPasswordValid = newMatcher.matches();
		boolean confirmPasswordValid = confirmMatcher.matches();
		
		if( !newPasswordValid || !confirmPasswordValid ){
			ToastUtils.showToast(context, "请输入6-15位数字或英文字母");
			return;
		}
		
		if(!TextUtils.equals(newPassword, confirmPassword)){
			ToastUtils.showToast(context, "两次密码不一致");
			return;
		}
		
		// The reset sends the phone, verify code and user id gathered in earlier steps together
		// with the new password, and its result arrives on resultHandler.
		ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
		resetPasswordRequest.setPhone(phone);
		resetPasswordRequest.setNewPassword(newPassword);
		resetPasswordRequest.setVerifyCode(verifyCode);
		resetPasswordRequest.setId(userId);
		
		resetPasswordRequest.sendRequest(resultHandler);
    }
    
    protected void submitAccount(){
    	// This local account is separate from the field of the same name, which this method leaves
    	// unchanged.
    	String account = usernameEdit.getText().toString().trim();
		if(TextUtils.isEmpty(account)){
    		ToastUtils.showToast(context, "请输入用户名");
    		return;
    	}

		// This is the same 6 to 15 letters-or-digits rule used for passwords; for example, user1
		// (5 chars) is rejected.
		String accountRegex = "^[a-zA-Z0-9]{6,15}$";
		
		if(!account.matches(accountRegex)){
    		ToastUtils.showToast(context, "用户名输入不合法");
    		return;
    	}
    	UserInfoProcess userInfoRequest = new UserInfoProcess();
		
		userInfoRequest.setType("1");
		userInfoRequest.setAccount(account);
		
		// The lookup result comes back through resultHandler, the same handler the other two
		// requests use.
		userInfoRequest.postUserInfo(resultHandler);
    }
	
    @Override
    public void onPause() {
        super.onPause();  
        TimeFactory.creator(0).getTimeChange().removeListener(timeChangeListener);
    }
	
    final void requestVerifyCode(){
    	// The button is disabled and given the disabled drawable before the request goes out, so
    	// repeat taps cannot send another code; this method does not enable it again.
    	sendCodeButton.setEnabled( false );
		sendCodeButton.setBackgroundResource(ResourceUtils.getDrawableId(context, "mc_login_reg_phone_num_disable"));
		SendCodeRequest sendCodeRequest = new SendCodeRequest();
		sendCodeRequest.setPhone( phone );
		sendCodeRequest.post( resultHandler, null );
    }
    
	public void setKeyListener(OnKeyListener l) {
		this.keyListener = l;
	}
	
	public void setClickListener(OnClickListener l) {
		this.clickListener = l;
	}
	
	/**
	 * Although declared after the methods, this field is initialized in field order during
	 * construction, so it exists before any request can be sent.
	 */
	public Handler resultHandler = new ForgetPasswordHandler(this);
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(context == null){
        	// The fallback here is the hosting activity, which is attached by the time onCreate
        	// runs.
        	context = getActivity();
        }
        setStyle(STYLE_NO_FRAME, ResourceUtils.getResId(context, "style", "MCCustomDialog"));
    }
	
}
