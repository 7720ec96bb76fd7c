/*
 * Shows a frameless quick-registration dialog with account and password fields, an agreement
 * toggle, and buttons for login, phone registration and submitting. Every view, layout, drawable
 * and style is resolved by name through the context, which falls back to LoginDialogModel.context
 * when none was given. The setters store listeners and callbacks in fields, and the helper
 * listener classes receive this dialog instance. onCreate applies the style before onCreateView
 * inflates the layout, and onStart sizes the window each time the dialog starts.
 */
package com.weldatra.paysdk.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.callback.LoginEventListener;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.SpanUtil;

/**
 * 快速注册dialog
 */
@SuppressLint("NewApi")
public class PlatformQuickRegisterDialog extends DialogFragment implements OnFocusChangeListener {

	/**
	 * 上下文对象
	 */
    Context context;

	/**
	 * 根视图
	 */
	View rootView;
	
	/**
	 * 账号输入框
	 */
	EditText accountEdit;

	/**
	 * 密码输入框
	 */
	EditText passwordEdit;

	/**协议按钮是否勾选*/
	boolean agreementChecked;
	/**
	 * 协议按钮对象
	 */
	Button readCheckButton;
	/**
	 * 协议勾选点击事件
	 */
	View.OnClickListener agreementToggleListener = new QuickRegisterAgreementToggleListener(this);
	/**
	 * 点击退出事件
	 */
	DialogInterface.OnKeyListener keyListener;

	/**
	 * 自带的一些回调
	 */
	LoginEventListener callback;

	/**
	 * 外部传递过来的一些事件
	 */
	OnClickListener registerListener;

	/**
	 * 点击事件
	 */
	OnClickListener loginClickListener;

	/**
	 * 焦点变化监听
	 */
	private OnFocusChangeListener focusChangeListener;
	
	/**
	 * A public no-argument constructor lets the framework recreate the fragment. The context is
	 * then null until onCreate falls back to LoginDialogModel.context.
	 */
	public PlatformQuickRegisterDialog() {
		super();
	}

	/**
	 * The context given here is used for every resource lookup by name. If it is null, onCreate
	 * and onCreateView fall back to LoginDialogModel.context.
	 */
	public PlatformQuickRegisterDialog(Context context) {
		super();
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Repeats the fallback from onCreate, so every lookup by name below has a context.
		if (context == null) {
			context = LoginDialogModel.context;
		}
		// The layout is found by name instead of a generated constant, and it is not attached to
		// the container because DialogFragment places the returned view itself.
		rootView = inflater.inflate(
				ResourceUtils.getIdByName(context,
						"layout", "dialog_mch_platform_quickregister"),
				container, false);

		// The prefill values come from the "mc_account" and "mc_password" arguments. If there is
		// no bundle or a key is missing, both stay empty and the fields keep their layout text.
		Bundle arguments = getArguments();
		String account = "";
		String password = "";
		if (arguments != null) {
			account = arguments.getString(
					"mc_account", "");
			password = arguments
					.getString("mc_password", "");
			MCLog.e("PlatformQuickRegisterDialog", "account = " + account);
		}
		/**
		 * 快速注册初始化UI
		 */
		accountEdit = (EditText) rootView.findViewById(ResourceUtils.getIdByName(
				context,
				"id", "txt_mc_platform_quickregister_account"));
		accountEdit.setOnFocusChangeListener(this);
		// An empty account leaves the field untouched, so no blank text overwrites a layout hint.
		if (!TextUtils.isEmpty(account)) {
			accountEdit.setText(account);
			accountEdit.setEnabled(true);
		}

		passwordEdit = (EditText) rootView.findViewById(ResourceUtils.getIdByName(
				context,
				"id", "txt_mc_platform_quickregister_password"));

		if (!TextUtils.isEmpty(password)) {
			passwordEdit.setText(password);
			passwordEdit.setEnabled(true);
		}

		readCheckButton = (Button) rootView.findViewById(ResourceUtils
				.getIdByName(context, "id", "btn_mc_read"));
		// The button starts with the unselected drawable, which matches agreementChecked
		// defaulting to false.
		readCheckButton.setBackgroundResource(ResourceUtils.getIdByName(context,
				"drawable", "mc_platform_login_unseleceted"));
		// One shared toggle listener is set on the button and on both text labels, so tapping the
		// text also flips the agreement state.
		readCheckButton.setOnClickListener(agreementToggleListener);

		View readLabel = rootView.findViewById(ResourceUtils.getIdByName(context, "id",
				"txt_mc_read"));
		readLabel.setOnClickListener(agreementToggleListener);

		View agreementLabel = rootView.findViewById(ResourceUtils.getIdByName(context,
				"id", "txt_mc_agreement"));
		agreementLabel.setOnClickListener(agreementToggleListener);

		Button quickRegisterToLoginButton = (Button) rootView
				.findViewById(ResourceUtils
						.getIdByName(context, "id",
								"btn_mc_platform_quickregistertologin"));
		// The trimmed text from the layout is passed through SpanUtil.getSpanText, and the result
		// replaces the button's text.
		quickRegisterToLoginButton.setText(SpanUtil.getSpanText(quickRegisterToLoginButton
				.getText().toString().trim()));
		quickRegisterToLoginButton
				.setOnClickListener(new QuickRegisterDismissListener(this));
		Button regButton = (Button) rootView.findViewById(ResourceUtils.getIdByName(
				context, "id", "btn_reg_phone"));
		regButton.setText(SpanUtil.getSpanText(regButton.getText().toString().trim()));
		// Each helper listener is given this dialog, so it can reach the fields and listeners
		// stored here.
		regButton.setOnClickListener(new QuickRegisterToRegisterListener(this));

		Button quickRegisterButton = (Button) rootView.findViewById(ResourceUtils
				.getIdByName(context, "id",
						"btn_mc_platform_quickregister"));
		
		quickRegisterButton
				.setOnClickListener(new QuickRegisterSubmitListener( this));

		// The dialog cannot be cancelled by back or an outside touch, so key presses go to the key
		// listener installed on the next line.
		setCancelable(false);
		getDialog().setOnKeyListener(new QuickRegisterKeyListener(this));

		return rootView;
	}

	public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
		this.keyListener = keyListener;
	}

	public void setCallback(LoginEventListener callback) {
		this.callback = callback;
	}

	/**
	 * Writes the same registerListener field as setClickListener, so whichever of the two is
	 * called last takes effect.
	 */
	public void setExtraClickListener(OnClickListener extraClickListener) {
		this.registerListener = extraClickListener;
	}

	public void setClickListener(OnClickListener registerListener) {
		this.registerListener = registerListener;
	}

	public void setLoginClickListener(OnClickListener l){
		this.loginClickListener = l;
	}

	public void setFocusChangeListener(OnFocusChangeListener focusChangeListener) {
		this.focusChangeListener = focusChangeListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (context == null) {
			context = LoginDialogModel.context;
		}
		// The style has to be set in onCreate, before the dialog is built. Without it the dialog
		// would use the default frame and theme.
		setStyle(DialogFragment.STYLE_NO_FRAME, ResourceUtils.getIdByName(context, "style",
				"MCCustomDialog"));
	}

	@Override
	public void onStart() {
		Window window = getDialog().getWindow();
		WindowManager wm = window.getWindowManager();
		Point point = new Point();
		Display defaultDisplay = wm.getDefaultDisplay();
		// Portrait uses 80% of the display width and landscape uses 50%. For example, 1080x1920
		// gives 864 px, and 1920x1080 gives 960 px.
		float ratio = 0.8f;
		defaultDisplay.getSize(point);
		// 横屏占宽度一半，竖屏占80%
		if (point.x < point.y) {
			ratio = 0.8f;
		} else {
			ratio = 0.5f;
		}
		window.getAttributes().width = (int) (point.x * ratio);
		// The height wraps the content, so only the width depends on the screen.
		window.getAttributes().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

		window.setGravity(Gravity.CENTER);
		super.onStart();
	}

	/**
	 * 焦点变化监听处理
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The account field's id is resolved by name on every call. Only the account field losing
		// focus is passed on to focusChangeListener. Gaining focus and every other view are
		// ignored, and a null listener makes the call do nothing.
		int accountId = ResourceUtils.getIdByName(
				context, "id", "txt_mc_platform_quickregister_account");
		if (v.getId() == accountId && !hasFocus) {
			if (focusChangeListener != null) {
				focusChangeListener.onFocusChange(v, hasFocus);
			}
			return;
		}
	}

}
