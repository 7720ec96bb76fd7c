/*
 * Personal center screen showing the session's account, nickname, balances and phone-bound state.
 * Each onResume runs checkLogin, which either logs in first with a PersonalInfoLoadCallback or
 * calls loadUserInfo to show a loading dialog and post a user-info request to the
 * PersonalInfoHandler in handler. applyUserInfo stores fetched values in UserSession.userData and
 * fills the views. onActivityResult updates the phone label or the balance when a child screen
 * returns with code 10 or 12.
 */
package com.weldatra.paysdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.http.process.UserInfoProcess;
import com.weldatra.paysdk.model.UserInfo;

public class MCPersonalInfoActivity extends MCBaseActivity {
	RelativeLayout nikeLayout;
	RelativeLayout updateNikeLayout;
	EditText nikeEdit;
	TextView nikeText;
	TextView floatAccountText;
	TextView ptbMoneyText;
	TextView bindPhoneStateText;
	TextView bindPtbMoneyText;
	Button exitButton;

	InputMethodManager inputMethodManager;

	private String account;
	String nike;
	MCTipDialog tipDialog;

	/**
	 * Request code 10 is matched in onActivityResult to re-check the phone label, and 12 below
	 * makes it re-read the balance.
	 */
	final int REQUEST_REFRESH_STATE = 10;
	private final int REQUEST_UPDATE_NIKE = 11;
	final int REQUEST_ADD_PTB = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The soft keyboard stays hidden when the window opens, so the nickname field does not
		// raise it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The layout is looked up by name, and initViews must run after this line because every
		// findViewById there depends on it.
		setContentView(getLayoutId("activity_mch_personal_info"));

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running the check here instead of in onCreate refetches the data each time the screen
		// returns to the front, such as after a child screen closes.
		checkLogin();
	}

	/**
	 * The field initializer creates this handler, so it exists before onCreate and before any
	 * request is posted with it.
	 */
	Handler handler = new PersonalInfoHandler(this);

	/**
	 * Edit mode is left only when nike is non-empty: the name is shown, the edit box cleared and
	 * the edit layout swapped back for the display layout. A null or empty nike changes nothing.
	 */
	protected void refreshNikeView() {
		if (!TextUtils.isEmpty(nike)) {
			nikeText.setText(nike);
			nikeEdit.setText("");
			nikeLayout.setVisibility(View.VISIBLE);
			updateNikeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies the fetched values into the shared UserSession.userData before updating views.
	 * Balances show two decimals, for example 12.5 becomes "12.50". An empty nickname shows a
	 * fixed default name instead.
	 */
	protected void applyUserInfo(UserInfo userInfo) {
		UserSession.getInstance().userData.setNickname(userInfo.getNickname());
		UserSession.getInstance().userData.setBalance(userInfo.getBalance());
		UserSession.getInstance().userData.setPhone(userInfo.getPhone());
		UserSession.getInstance().userData.setBindBalance(userInfo.getBindBalance());

		floatAccountText.setText("账号：" + account);
		String nickname = userInfo.getNickname();
		if (TextUtils.isEmpty(nickname)) {
			nickname = "星河玩家";
		}
		nikeText.setText(nickname);
		// String.format without a Locale uses the default locale, so the decimal separator can be
		// a comma on some devices.
		ptbMoneyText.setText(String.format("%.2f", userInfo.getBalance()));
		bindPtbMoneyText.setText(String.format("%.2f", userInfo.getBindBalance()));

		refreshBindState();
	}

	/**
	 * The label depends only on whether UserSession's phone is empty.
	 */
	private void refreshBindState() {
		if (TextUtils.isEmpty(UserSession.getInstance().getPhone())) {
			bindPhoneStateText.setText("未设置");
		} else {
			bindPhoneStateText.setText("已设置");
		}
	}

	private void checkLogin() {
		// TextUtils.isEmpty treats a null token and an empty one alike, so both send the user
		// through login first.
		if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
			new LoginModel(this).login(new PersonalInfoLoadCallback(this));
		} else {
			loadUserInfo();
		}
	}

	MCTipDialog loadingDialog;

	final void loadUserInfo() {
		// The account is read from UserSession before the request, and applyUserInfo later shows
		// this captured value.
		this.account = UserSession.getInstance().userData.getAccount();

		loadingDialog = new MCTipDialogBuilder().setMessage("").show(this, getFragmentManager());

		UserInfoProcess request = new UserInfoProcess();
		request.setType("0");
		request.setAccount("");
		// The reply is posted to handler, the PersonalInfoHandler bound to this activity, rather
		// than returned here.
		request.postUserInfo(handler);
	}

	OnClickListener updateNikeClickListener = new PersonalInfoNicknameSaveListener(this);

	OnClickListener closeClickListener = new PersonalInfoFinishListener(this);

	OnClickListener exitClickListener = new PersonalInfoExitListener(this);

	private void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		TextView txvTitle = (TextView) findViewById(getIdRes("tv_mch_header_title"));
		txvTitle.setText("个人中心");

		ImageView ivBack = (ImageView) findViewById(getIdRes("iv_mch_header_back"));
		ivBack.setVisibility(View.GONE);

		ImageView ivClose = (ImageView) findViewById(getIdRes("iv_mch_header_close"));
		ivClose.setVisibility(View.VISIBLE);
		ivClose.setOnClickListener(closeClickListener);

		bindPhoneStateText = (TextView) findViewById(getIdRes("txt_bind_phone_state"));

		nikeLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_current_nike"));
		nikeLayout.setVisibility(View.VISIBLE);
		nikeEdit = (EditText) findViewById(getIdRes("et_mch_update_nike"));

		nikeText = (TextView) findViewById(getIdRes("txt_mch_nike_name"));
		floatAccountText = (TextView) findViewById(getIdRes("txt_mch_float_account"));
		ptbMoneyText = (TextView) findViewById(getIdRes("txt_ptb_money"));
		bindPtbMoneyText = (TextView) findViewById(getIdRes("txt_bind_ptb_money"));

		exitButton = (Button) findViewById(getIdRes("btn_perifo_ext"));
		exitButton.setOnClickListener(exitAlertClickListener);

		ImageView ivNike = (ImageView) findViewById(getIdRes("iv_mch_nike_name"));
		ivNike.setOnClickListener(new PersonalInfoNicknameEditListener(this));

		updateNikeLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_update_nike"));
		// The screen starts with the nickname display layout visible and the edit layout hidden,
		// the same state refreshNikeView restores.
		updateNikeLayout.setVisibility(View.GONE);

		TextView txtUpdateNike = (TextView) findViewById(getIdRes("txt_mch_update_nike"));

		txtUpdateNike.setOnClickListener(updateNikeClickListener);

		RelativeLayout rlPtb = (RelativeLayout) findViewById(getIdRes("rl_mch_ptb"));
		rlPtb.setOnClickListener(new PtbTipListener(this));

		RelativeLayout rlBindPtb = (RelativeLayout) findViewById(getIdRes("rl_mch_bind_ptb"));
		rlBindPtb.setOnClickListener(new BindPtbTipListener(this));

		RelativeLayout rlUpPwd = (RelativeLayout) findViewById(getIdRes("rl_mch_update_pwd"));
		rlUpPwd.setOnClickListener(new PersonalInfoPasswordListener(this));

		RelativeLayout rlBindPhone = (RelativeLayout) findViewById(getIdRes("rl_mch_bind_phone"));
		rlBindPhone.setOnClickListener(new PersonalInfoBindPhoneListener(this));

		RelativeLayout rlMoneyRecord = (RelativeLayout) findViewById(getIdRes("rl_mch_money_record"));
		rlMoneyRecord.setOnClickListener(new PersonalInfoMoneyRecordListener(this));

		RelativeLayout rlAddPtb = (RelativeLayout) findViewById(getIdRes("rl_mch_add_ptb"));
		rlAddPtb.setOnClickListener(new PersonalInfoAddPtbListener(this));
	}

	Dialog dialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The two checks are independent and ignore resultCode, so a cancelled child screen still
		// triggers the update.
		if (REQUEST_REFRESH_STATE == requestCode) {
			// A non-empty phone is required; otherwise the current label is kept.
			if (!TextUtils.isEmpty(UserSession.getInstance().getPhone())) {
				refreshBindState();
			}
		}
		if (REQUEST_ADD_PTB == requestCode) {
			// The balance is re-read from UserSession.userData rather than fetched again, in the
			// same two-decimal format.
			ptbMoneyText.setText(String.format("%.2f", UserSession.getInstance().userData.getBalance()));
		}
	}

	/**
	 * This field is declared last, but field initializers run before onCreate, so it is ready when
	 * initViews attaches it to the exit button.
	 */
	OnClickListener exitAlertClickListener = new PersonalInfoExitAlertListener(this);
}
