package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.paysdk.bean.UserManager;
import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.stringcallback.StringCallback;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.SpanUtil;
import com.weldatra.paysdk.utils.ToastUtil;
import com.weldatra.paysdk.view.dialog.DialogManager;

/**
 * Security-center screen. It shows the masked bound number when one is stored, otherwise the
 * phone-binding form.
 */
public class MCBindPhoneActivity extends MCBaseActivity{
	
	
	
	Activity activity;

	RelativeLayout unbindLayout;
	TextView titleText;
	TextView titleAddText;
	RelativeLayout codeLayout;
	
	LinearLayout bodySuccessLayout;
	RelativeLayout bodySetupLayout;
	
	int bindStatus = 0;
	
	EditText bindPhoneInput;
	TextView stepVerifyIdentity;
	TextView stepSecurityPhone;
	TextView stepVerifyIdentityDone;
	TextView stepSecurityPhoneDone;
	
	EditText unbindPhoneInput;
	
	
	TextView backText;
	EditText codeInput;
	Button bindButton;
	Button msgButton;
	Button msgMmButton;
	
	int currentStep;

	View.OnClickListener headerClickListener = new BindPhoneClickListener(this);
	View.OnClickListener stepClickListener = new BindPhoneClickListener2(this);
    Handler sendCodeHandler = new BindCodeTimerHandler(this);
    Handler verifyHandler = new UnbindCodeTimerHandler(this);
	TextView boundTipText;
	StringCallback codeSentListener = new BindPhoneCallback(this);
	StringCallback verifyListener = new UnbindPhoneCallback(this);

    public Handler sendCodeResultHandler = new BindPhoneHandler(this);
	public Handler verifyResultHandler = new UnbindPhoneHandler(this);


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// The layout must be set before initViews, and initBoundState relies on the views that
		// initViews finds.
		setContentView(getLayoutId("activity_mch_personal_info_bindphone"));
		initViews();
		initBoundState();
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		MCLog.e("MCBindPhoneActivity", "fun#initView");
		
		((TextView)findViewById(ResourceUtils.getId(this, "tv_mch_header_title"))).setText("安全中心");
		ImageView backButton = (ImageView)findViewById(ResourceUtils.getId(this, "iv_mch_header_back"));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(headerClickListener );
		
		ImageView quitButton = (ImageView)findViewById(ResourceUtils.getId(this, "iv_mch_header_close"));
		quitButton.setVisibility(View.GONE);
		quitButton.setOnClickListener(headerClickListener );
		
		boundTipText = (TextView)findViewById(getIdRes("txt_bindphone_tip"));
		boundTipText.setVisibility(View.GONE);
		
		//绑定手机界面
		bodySetupLayout = ((RelativeLayout)findViewById(getIdRes("bindphone_body_setup")));
		bodySuccessLayout = ((LinearLayout)findViewById(getIdRes("bindphone_body_setsuccess")));
		
		//解绑手机界面
		unbindLayout = (RelativeLayout)findViewById(getIdRes("ll_unbindphone"));
		unbindLayout.setVisibility(View.GONE); 
		
		stepVerifyIdentity = (TextView)findViewById(getIdRes("step_verifyidentity"));
		stepSecurityPhone = (TextView)findViewById(getIdRes("step_securityphone"));
		stepVerifyIdentityDone = (TextView)findViewById(getIdRes("step_verifyidentity_"));
		stepSecurityPhoneDone = (TextView)findViewById(getIdRes("step_securityphone_"));
		
		titleText = (TextView)findViewById(getIdRes("text_title"));//title
		bindPhoneInput = (EditText)findViewById(getIdRes("edt_bindphone"));
		unbindPhoneInput = (EditText)findViewById(getIdRes("edt_unbindphone"));

		bindButton = (Button)findViewById(getIdRes("btn_bindphone"));
		bindButton.setOnClickListener(stepClickListener);
		
		msgButton = (Button)findViewById(getIdRes("msg_mm"));
		msgButton.setOnClickListener(stepClickListener);
		msgMmButton = (Button)findViewById(getIdRes("btn_msg_mm"));
		msgMmButton.setOnClickListener(stepClickListener);
		titleAddText = (TextView)findViewById(getIdRes("text_title_add"));
		codeInput = (EditText)findViewById(getIdRes("edt_bindphone1"));
		codeLayout = (RelativeLayout)findViewById(getIdRes("relativeLayout11"));
		
		backText = (TextView)findViewById(getIdRes("text_back"));
		backText.setOnClickListener(stepClickListener);
	}
	
	/**
	 * 根据当前用户信息判断界面
	 */
	private void initBoundState() {
		// Every entry starts at step 1 with the extra title and code input hidden.
		currentStep = 1;
		
		titleAddText.setVisibility(View.GONE);
		codeLayout.setVisibility(View.GONE);
		
		// The number comes from getUid. At least 11 characters are required because the mask reads
		// substring(0, 3) and substring(7). For example, 12345678901 becomes 123****8901.
		String phone = UserManager.getInstance().getUid();
		if(!TextUtils.isEmpty(phone)&&phone.length()>=11){
			StringBuilder t = new StringBuilder();
			t.append("已绑定手机号:").append(phone.substring(0, 3))
			.append("****").append(phone.substring(7)).append("  解除绑定");
			
			// With an 11-digit number the text is 7 + 3 + 4 + 4 + 2 = 20 characters before "解除绑定",
			// so 20 to 24 colors just that phrase. Any other length shifts the range.
			SpannableString spanString = SpanUtil.setColor(SpanUtil.createSpannable(t.toString().trim(),20,24), Color.WHITE,20,24);
			boundTipText.setText(spanString);
			boundTipText.setVisibility(View.VISIBLE);
			boundTipText.setOnClickListener(stepClickListener);
			
			bodySetupLayout.setVisibility(View.GONE);
			// Once a number is bound, the bind button takes the header listener instead of the
			// step listener.
			bindButton.setOnClickListener(headerClickListener);
		}
		else {//未绑定手机
			boundTipText.setVisibility(View.GONE);
			bodySetupLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listens to dialog 3 only while visible. onPause removes the listener again.
		DialogManager.getDialog(3).getObserver().addListener(verifyListener);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
    	// Removing listeners on pause keeps dialog results from reaching a screen that is not in
    	// front.
    	DialogManager.getDialog(2).getObserver().removeListener(codeSentListener);
		DialogManager.getDialog(3).getObserver().removeListener(verifyListener);
	}

	/**
	 * After the unbind code is sent, closes dialog 3 and clears the unbind input.
	 */
	void onVerifyCodeSuccess(VerifyCode resultJson) {
		DialogManager.getDialog(3).dismiss();
	    ToastUtil.show(activity, "验证码发送成功,请查收");
	    unbindPhoneInput.setText("");
	}
	
	/**
	 * After the bind code is sent, closes dialog 2 and clears the code input.
	 */
	void onSendCodeSuccess(VerifyCode resultJson) {
		DialogManager.getDialog(2).dismiss();
    	ToastUtil.show(activity, "验证码发送成功,请查收");
    	codeInput.setText("");
	}
	/**
	 * Stores the entered number through setToken, marks the second step done in opaque orange
	 * (ARGB), and swaps the form for the success panel.
	 */
	protected void onPhoneSaved() {
		UserManager.getInstance().setToken(bindPhoneInput.getText().toString().trim());
		
		stepSecurityPhoneDone.setTextColor(0xfffe870e);
		stepSecurityPhone.setBackgroundResource(getDrawableId("mch_bindphone_progressball_yellow"));

		bodySetupLayout.setVisibility(View.GONE);
		bindButton.setVisibility(View.GONE);
		bodySuccessLayout.setVisibility(View.VISIBLE);
    	
	}
}
