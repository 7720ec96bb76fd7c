package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.paysdk.bean.LoginModel2;
import com.weldatra.paysdk.callback.LoginEventListener;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * Quick-register dialog whose account and password can be prefilled from arguments. Agreement
 * starts as checked.
 */
public class PlatformQuickRegisterDialog extends DialogFragment implements OnFocusChangeListener{
	
    Context context;
	
	OnKeyListener keyListener;
	private OnFocusChangeListener focusChangeListener;
    private OnClickListener clickListener;
    OnClickListener loginClickListener;
	View rootView;
	
	// 申明同意较选框
	boolean agreementChecked = true;
	
	// 账号输入框
	EditText accountEdit;
	EditText passwordEdit;
	LoginEventListener callback;
	
	/**
	 * The framework uses this constructor to recreate the fragment; context then comes from
	 * LoginModel2.context.
	 */
	public PlatformQuickRegisterDialog(){}
	
	public PlatformQuickRegisterDialog(Context context) {
		this.context = context;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       
		if(context == null){
			context = LoginModel2.context;
		}
		
		rootView = inflater.inflate(ResourceUtils.getResId(context, "layout", "dialog_mch_platform_quickregister"), container, false);
		Bundle args = getArguments();
		String account = "";
		String pwd = "";
		
		if(args != null){
			// These use the same argument keys as the login dialog. Missing keys give empty
			// strings.
			account = args.getString("mc_account", "");
			pwd = args.getString("mc_password", "");
			// The account value is written to the log at error level.
			MCLog.e("PlatformQuickRegisterDialog", "account = " + account);
		}
		
		// 账号输入
		accountEdit = (EditText) rootView.findViewById(ResourceUtils.getResId(context, "id", "txt_mc_platform_quickregister_account"));
		accountEdit.setOnFocusChangeListener(this);
		if( !TextUtils.isEmpty(account)){
			accountEdit.setText(account);
			accountEdit.setEnabled(true);
		}
		
		// 密码输入
		passwordEdit = (EditText) rootView.findViewById(ResourceUtils.getResId(context, "id", "txt_mc_platform_quickregister_password"));
		// The password prefill depends on the account being non-empty, not the password. A
		// password passed without an account is not shown.
		if(!TextUtils.isEmpty(account)){
			passwordEdit.setText(pwd);
			passwordEdit.setEnabled(true);
		}
		
		TextView agreementText = (TextView) rootView.findViewById(ResourceUtils.getResId(context, "id", "txt_mc_agreement"));
		agreementText.setOnClickListener(new QuickRegisterButtonListener(this));
		
		Button loginButton = (Button) rootView.findViewById(ResourceUtils.getResId(context, "id", "btn_mc_platform_quickregistertologin"));
		loginButton.setOnClickListener(new QuickRegisterDismissListener(this));
		
		Button registerButton = (Button) rootView.findViewById(ResourceUtils.getResId(context, "id", "btn_mc_platform_quickregister"));
		registerButton.setOnClickListener(new QuickRegisterSubmitListener(this));
		
		setCancelable(false);
		// The dialog is not cancelable, so the back key is handled only by this listener, which
		// receives this dialog.
		getDialog().setOnKeyListener(new QuickRegisterKeyListener(this));
		
        return rootView;
    }
	public void setKeyListener(OnKeyListener listener) {
		this.keyListener = listener;
	}
	public void setCallback(LoginEventListener callback){
		this.callback = callback;
	}
	public void setLoginClickListener(OnClickListener l){
		this.loginClickListener = l;
	}
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(context == null){
			context = LoginModel2.context;
		}
        // The style must be set here, before the dialog is created, for it to apply.
        setStyle(STYLE_NO_FRAME, ResourceUtils.getResId(context, "style", "MCCustomDialog"));
    }
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		int accountid = ResourceUtils.getResId(context, "id", "txt_mc_platform_quickregister_account");
		if (v.getId() == accountid && !hasFocus){
			return;
		}
	}
}
