/*
 * Frameless, non-cancelable dialog fragment that either binds a phone number to the session's
 * account or replaces an existing binding. updatePhoneView picks the starting panel from
 * UserSession: the step1 bind panel when no 11-character phone is stored, otherwise the unbind1
 * panel showing that phone. Every step and send-code button shares one
 * PlatformBindPhoneClickListener. Send-code results reach the code handlers, and final results
 * arrive on bindHandler or unbindHandler. Fields are package-visible so these helper classes can
 * drive the panels.
 */
package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.callback2.MessageListener;
import com.weldatra.paysdk.server.MCHFloatService;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

public class PlatformBindPhoneDialog extends DialogFragment {

  /**
   * Null until onCreate or onCreateView copies in the hosting activity; the resource lookups in
   * initViews depend on it.
   */
  Context context;

  private Button toLoginButton;
  /**
   * Set through setOnClickListener and package-visible, so helper classes in this package can read
   * it.
   */
  View.OnClickListener clickListener;
  private DialogInterface.OnKeyListener keyListener;

  /**
   * 输入手机号码
   */
  LinearLayout step1Layout;
  EditText step1Input;
  private Button step1NextButton;

  /**
   * 填写验证码
   */
  LinearLayout step2Layout;
  EditText step2PhoneInput;
  EditText step2CodeInput;
  Button step2SendCodeButton;
  private Button step2NextButton;

  /**
   * 绑定成功
   */
  private ImageView step3OkImage;

  /**
   * 更换绑定手机号码
   */
  LinearLayout unbind1Layout;

  TextView unbind1PhoneText;

  private Button unbind1NextButton;

  /**
   * 更换新手机号码
   */
  LinearLayout unbind2Layout;

  EditText unbind2CodeInput;
  Button unbind2SendCodeButton;
  private Button unbind2NextButton;

  /**
   * 换绑成功
   */
  ImageView unbind3MoveOkImage;

  View rootView;

  int mode;
  private int state = 0;

  /**
   * Static, so it is shared by all instances: it turns true in any instance's onResume and false
   * in any instance's onDestroy.
   */
  public static boolean resumed = false;

  protected MCTipDialog tipDialog;

  /**
   * The argument is not stored. context is filled from the hosting activity in onCreate and
   * onCreateView.
   */
  public PlatformBindPhoneDialog(Context context) {
  }

  /**
   * Fragments that the framework recreates after a configuration change or process restart are
   * built through this no-argument constructor.
   */
  public PlatformBindPhoneDialog() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Neither constructor sets context, so on first creation it always comes from getActivity()
    // here.
    if (context == null) {
      context = getActivity();
    }
    setStyle(STYLE_NO_FRAME,
        ResourceUtils.getIdentifier(context, "style", "MCCustomDialog"));
  }

  @Override
  public void onResume() {
	  super.onResume();
	  resumed = true;
	  // The floating view stays hidden while the dialog is alive; it comes back in onDestroy, not
	  // in onPause.
	  MCHFloatService.hideFloatView();
  }
  
  @Override
  public void onDestroy() {
	  super.onDestroy();
	  resumed = false;
	  MCLog.i("PlatformBingPhoneDialog", "onDestroy");
	  MCHFloatService.showFloatView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    if (context == null) {
      context = getActivity();
    }
    rootView = inflater.inflate(
        ResourceUtils.getIdentifier(context, "layout", "dialog_mch_platform_bindphone"),
        container, false);
    // initViews must run before updatePhoneView, which reads the panel fields that initViews
    // fills.
    initViews(rootView);
    updatePhoneView();
    // The back key and outside touches no longer dismiss the dialog, so closing depends on
    // listeners such as toLoginButton's.
    this.setCancelable(false);
    return rootView;
  }

  /**
   * 检测是否绑定过手机号码
   */
  private void updatePhoneView() {
    String phone = UserSession.getInstance().getPhone();

    // A stored phone shorter than 11 characters, such as 1381234, counts as unbound and opens the
    // bind panel; otherwise the change-binding panel shows the stored number.
    if (TextUtils.isEmpty(phone) || phone.length() < 11) {
      unbind1Layout.setVisibility(View.GONE);
      step1Layout.setVisibility(View.VISIBLE);
    } else {
      step1Layout.setVisibility(View.GONE);
      unbind1Layout.setVisibility(View.VISIBLE);
      unbind1PhoneText.setText(phone);
    }
  }

  private void initViews(View rootView) {
    MCLog.e("PlatformBingPhoneDialog", "fun#initView");
    toLoginButton = (Button) rootView.findViewById(ResourceUtils
        .getIdentifier(context, "id", "btn_mc_platform_bindphonetologin"));
    toLoginButton.setOnClickListener(new PlatformBindPhoneCloseListener(this));

    step1Layout = (LinearLayout) rootView.findViewById(ResourceUtils
        .getViewId(context, "ll_step1"));
    step1Input = (EditText) rootView.findViewById(ResourceUtils
        .getViewId(context, "et_step1_input"));
    step1NextButton = (Button) rootView.findViewById(ResourceUtils.getViewId(context,
        "btn_step1_next"));
    // stepClickListener is a field initializer, so it already exists when initViews runs from
    // onCreateView; all step and send-code buttons share it.
    step1NextButton.setOnClickListener(stepClickListener);

    step2Layout = (LinearLayout) rootView.findViewById(ResourceUtils
        .getViewId(context, "ll_step2"));
    step2PhoneInput = (EditText) rootView.findViewById(ResourceUtils.getViewId(context,
        "edt_step2_phone"));
    step2CodeInput = (EditText) rootView.findViewById(ResourceUtils.getViewId(context,
        "edt_step2_code"));
    step2SendCodeButton = (Button) rootView.findViewById(ResourceUtils.getViewId(context,
        "btn_step2_msg_mm"));
    step2SendCodeButton.setOnClickListener(stepClickListener);
    step2NextButton = (Button) rootView.findViewById(ResourceUtils.getViewId(context,
        "btn_step2_next"));
    step2NextButton.setOnClickListener(stepClickListener);

    step3OkImage = (ImageView) rootView.findViewById(ResourceUtils.getViewId(context,
        "iv_step3_ok"));

    unbind1Layout = (LinearLayout) rootView.findViewById(ResourceUtils
        .getViewId(context, "ll_unbind1"));
    unbind1PhoneText = (TextView) rootView.findViewById(ResourceUtils.getViewId(context,
        "tv_unbind1_phone"));
    unbind1NextButton = (Button) rootView.findViewById(ResourceUtils.getViewId(context,
        "btn_unbind1_next"));
    unbind1NextButton.setOnClickListener(stepClickListener);

    unbind2Layout = (LinearLayout) rootView.findViewById(ResourceUtils
        .getViewId(context, "ll_unbind2"));
    unbind2CodeInput = (EditText) rootView.findViewById(ResourceUtils.getViewId(context,
        "edt_unbind2_phone"));
    unbind2SendCodeButton = (Button) rootView.findViewById(ResourceUtils
        .getViewId(context, "btn_unbind2_msg_mm"));
    unbind2SendCodeButton.setOnClickListener(stepClickListener);
    unbind2NextButton = (Button) rootView.findViewById(ResourceUtils.getViewId(context,
        "btn_unbind2_next"));
    unbind2NextButton.setOnClickListener(stepClickListener);

    unbind3MoveOkImage = (ImageView) rootView.findViewById(ResourceUtils
        .getViewId(context, "iv_unbind3_moveok"));
  }

	View.OnClickListener stepClickListener = new PlatformBindPhoneClickListener(this);

  /**
   * 显示绑定成功界面
   */
  protected void showSuccessStep() {
    // Swaps the code-entry panel for the success image, then dismisses the dialog about one second
    // later through a Handler on the calling thread's looper.
    step2Layout.setVisibility(View.GONE);
    step3OkImage.setVisibility(View.VISIBLE);
    Handler handler = new Handler();
    handler.postDelayed(new PlatformBindPhoneDismissRunnable(this), 1000);
  }

  Handler bindCodeHandler = new PlatformBindPhoneCodeHandler(this);

  MessageListener bindCountdownListener = new PlatformBindPhoneSendCallback(this);

  /**
   * Both send-code callbacks show the same toast but start different TimeFactory countdowns:
   * creator(2) here and creator(3) in onUnbindCodeSent.
   */
  void onBindCodeSent(VerifyCode verifyCode) {
    String msg = "验证码发送成功,请查收";
    TimeFactory.creator(2).start();
    ToastUtils.show(context, msg);
  }

  void onUnbindCodeSent(VerifyCode verifyCode) {
    String msg = "验证码发送成功,请查收";
    TimeFactory.creator(3).start();
    ToastUtils.show(context, msg);
  }

  Handler unbindCodeHandler = new PlatformBindPhoneUnbindCodeHandler(this);

  MessageListener unbindCountdownListener = new PlatformBindPhoneUnbindSendCallback(this);

  /**
   * Public handlers for bind and unbind results, built when the fragment is constructed, with this
   * dialog as their target.
   */
  public Handler bindHandler = new PlatformBindPhoneResultHandler(this);

  public Handler unbindHandler = new PlatformUnbindPhoneResultHandler(this);

	/**
	 * 设置键盘按键监听
	 */
	public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
		this.keyListener = listener;
	}

	/**
	 * 设置点击事件监听
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		// Kept in clickListener, where this package's helper classes can read it.
		this.clickListener = listener;
	}
}
