package com.weldatra.paysdk.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.callback.ActionTag;
import com.weldatra.paysdk.callback.MultiActionCallback;
import com.weldatra.paysdk.stringcallback.StringCallback;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.SpanUtil;

/**
 * 平台注册对话框
 */
@SuppressLint("NewApi")
public class PlatformRegisterDialog extends DialogFragment implements View.OnClickListener, View.OnFocusChangeListener, StringCallback {

	/**
	 * These fields are package-private because the listener classes in this package read and write
	 * them directly. The views stay null until onCreateView runs.
	 */
	EditText accountEdit;
	EditText passwordEdit;
	EditText msgEdit;
	/**
	 * Starts false, so submitting is refused until the agreement toggle sets it.
	 */
	boolean agreed;
	Button readButton;
	Button sendCodeButton;
	View.OnClickListener loginListener ;
	View.OnClickListener registerListener ;
	DialogInterface.OnKeyListener keyListener;
	MultiActionCallback callback ;
	private View.OnFocusChangeListener focusListener;

	public void setLoginListener(View.OnClickListener loginListener) {
		this.loginListener = loginListener;
	}
	/**
	 * Passed along with every send-code request so the request stays tied to this dialog.
	 */
	ActionTag codeCallback = new RegisterDialogCallback(this);

	public PlatformRegisterDialog() {}

	public PlatformRegisterDialog(Context mContext) {}

	@SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every resource is looked up by name through LoginModel.appContext, so that context must
		// be set before this dialog is created.
		View view = inflater.inflate(
				ResourceUtils.getResId(LoginModel.appContext, "layout", "dialog_mch_platform_register"), container, false);

		accountEdit = (EditText) view.findViewById(ResourceUtils.getResId(LoginModel.appContext, "id", "edt_mc_platform_register_account"));
        accountEdit.setOnFocusChangeListener(this);
		passwordEdit = (EditText) view.findViewById(ResourceUtils.getResId(LoginModel.appContext, "id", "edt_mc_platform_register_password"));
		msgEdit = (EditText) view.findViewById(ResourceUtils.getResId(LoginModel.appContext, "id", "edt_mc_platform_register_msg"));
		Button registerToLoginButton = (Button) view.findViewById(ResourceUtils.getResId(LoginModel.appContext,"id","btn_mc_platform_registertologin"));
		registerToLoginButton.setText(SpanUtil.applySpan(registerToLoginButton.getText().toString().trim()));
		registerToLoginButton.setOnClickListener(new RegisterCloseListener(this));

		readButton = (Button) view.findViewById(ResourceUtils.getResId(LoginModel.appContext, "id", "btn_mc_read"));
		// The toggle starts with the unselected drawable to match agreed being false.
		readButton.setBackgroundResource(ResourceUtils.getResId(LoginModel.appContext, "drawable", "mc_platform_login_unseleceted"));
		readButton.setOnClickListener(readClickListener);
		// The checkbox, its label and the agreement text share one listener. Tapping the agreement
		// text always leaves agreed true.
		view.findViewById(ResourceUtils.getResId(LoginModel.appContext,"id","txt_mc_read")).setOnClickListener(readClickListener);
		view.findViewById(ResourceUtils.getResId(LoginModel.appContext,"id","txt_mc_agreement")).setOnClickListener(readClickListener);

		Button loginButton = (Button) view.findViewById(ResourceUtils.getResId(LoginModel.appContext,"id","btn_reg"));
		loginButton.setText(SpanUtil.applySpan(loginButton.getText().toString().trim()));
		loginButton.setOnClickListener(new LoginClickListener(this));
		Button submitButton = (Button)view.findViewById(ResourceUtils.getResId(LoginModel.appContext,"id","btn_mc_platform_register"));
        submitButton.setOnClickListener(new RegisterSubmitListener(this));

		sendCodeButton = (Button)view.findViewById(ResourceUtils.getResId(LoginModel.appContext,"id","msg_mm"));
		sendCodeButton.setOnClickListener(new SendCodeListener(this));

        // Back is still delivered to the key listener below, which removes the dialog from the
        // manager stack itself.
        setCancelable(false);
        // getDialog() is already non-null here, because DialogFragment creates the dialog before
        // it inflates the view.
        getDialog().setOnKeyListener(new RegisterKeyListener(this));

		return view;
	}
	public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
		this.keyListener = keyListener;
	}
	public void setCallback(MultiActionCallback callback) {
		this.callback = callback;
	}

	View.OnClickListener readClickListener = new AgreementClickListener(this);

    public void setRegisterListener(View.OnClickListener registerListener) {
        this.registerListener = registerListener;
    }

	public void setFocusListener(View.OnFocusChangeListener focusListener) {
		this.focusListener = focusListener;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, because the style is read when the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceUtils.getResId(LoginModel.appContext,"style","MCCustomDialog"));
    }

	@Override
    public void onStart() {
        Window dialogWindow = getDialog().getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
		Point p = new Point();
		d.getSize(p);
		// Portrait uses 80% of the screen width; landscape or square uses 50%. For example,
		// 1080x1920 gives 864 and 1920x1080 gives 960.
		float widthRatio = 0.8f ;
		if(p.x >= p.y){
			widthRatio = 0.5f ;
		}
		int width = (int) (p.x * widthRatio);
        dialogWindow.getAttributes().width = width;
		dialogWindow.getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        // super.onStart shows the dialog, so the width and gravity are set before it first
        // appears.
        super.onStart();
    }

	@Override
	public void onClick(View v) {
	}


	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (ResourceUtils.getResId(LoginModel.appContext, "id", "edt_mc_platform_register_account") == v.getId()) {
			if (!hasFocus) {
				return;
			}
		}
	}

	/**
	 * Results go through the handler so the button is only changed on the looper of the thread
	 * that built the dialog.
	 */
	@Override
	public void handle(String result) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	/**
	 * Handler() binds to the looper of the constructing thread, so the dialog must be constructed
	 * on a looper thread.
	 */
	Handler handler = new RegisterMessageHandler(this);
}
