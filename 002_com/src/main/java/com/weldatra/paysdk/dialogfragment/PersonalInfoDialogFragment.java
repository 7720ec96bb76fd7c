/*
 * Personal-info screen that shows the account, nickname and balance, and has rows that open other
 * screens through listener classes given this fragment. On every resume it loads user info. With
 * no token it logs in first through PersonalInfoLoginCallback; otherwise requestAccountInfo posts
 * a UserInfoProcess request with mHandler. handleUserInfo copies the result into the UserSession
 * singleton and fills the text views. context and fragmentManager come from the constructor or
 * from onCreate, and the listeners read both from the fields.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.http.process.UserInfoProcess;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * 个人信息界面
 */

public class PersonalInfoDialogFragment extends DialogFragment {

    private String TAG = "PersonalInfoDialogFragment";

    /**
     * Package-visible so that helper listeners can reach it; ContactClickListener, for one, reads
     * context and fragmentManager.
     */
    Context context;
    //    用户的部分信息显示
    TextView nickNameView, accountView, balanceView;

    InputMethodManager inputMethodManager;
    FragmentManager fragmentManager;
    /**
     * 用户账号
     */
    private String account;

    /**
     * The device API level, read once when the fragment is built.
     */
    final int version = Build.VERSION.SDK_INT;

    Dialog exitDialog;
    MCTipDialog loadingDialog, tipDialog;

    private final int codePtb = 10;
    private final int codePwd = 11;
    private final int codePhone = 12;

    public PersonalInfoDialogFragment() {
    }

    public PersonalInfoDialogFragment(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    //    创建handler来处理数据
    private Handler mHandler = new PersonalInfoHandler(this);
    View.OnClickListener closeListener = new PersonalInfoCloseListener(this);
    View.OnClickListener exitListener
            = new PersonalInfoExitListener(this);

    /**
     * Saves nothing beyond the base class. Fields such as account are read again from the session
     * when the screen resumes.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MCLog.i(TAG, "onSaveInstanceState()");
        if (null != outState) {
            MCLog.i(TAG, "onSaveInstanceState====()");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the host when the system re-creates the fragment through the no-argument
        // constructor.
        if (context == null) context = getActivity();
        if (fragmentManager == null) fragmentManager = getFragmentManager();
        MCLog.i(TAG, "onCreate()" + "++" + savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(ResourceUtils.getResourceId(context, "layout", "activity_mch_personal_info"), container, false);
        initViews(rootView);
        MCLog.i(TAG, "onCreateView()");
        // Alpha runs from 0 to 255, so 90 leaves the background about 35% opaque.
        rootView.getBackground().setAlpha(90);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MCLog.i(TAG, "onCreateDialog()");
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Wires each row to its own listener class, each given this fragment. It needs context set, so
     * it must run after onCreate.
     */
    private void initViews(View rootView) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        nickNameView = (TextView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "txt_mch_nike_name"));
        accountView = (TextView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "txt_mch_float_account"));
        balanceView = (TextView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "txt_ptb_money"));

        ((TextView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialogfragment_mch_tv_personal_info")))
                .setText(AppConfig.getInstance().getVersion());
        ((RelativeLayout) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "rl_mch_ptb")))
                .setOnClickListener(new UpdateNicknameClickListener(this));
        //    修改密码对话框的创建
        ((RelativeLayout) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "rl_mch_update_pwd")))
                .setOnClickListener(new ChangePwdClickListener(this));

        //   绑定手机查看信息
        ((RelativeLayout) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "rl_mch_bind_phone")))
                .setOnClickListener(new BindPhoneClickListener(this));
        // 充值记录对话框
        ((RelativeLayout) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "rl_mch_money_record")))
                .setOnClickListener(new PayRecordClickListener(this));

        //add Ptb对话框创建
        ((RelativeLayout) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "rl_mch_add_ptb")))
                .setOnClickListener(new AddPtbMoneyClickListener(this));

//        联系我们
        ((RelativeLayout) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "rl_mch_contact_us")))
                .setOnClickListener(new ContactClickListener(this));

        // 退出
        rootView.findViewById(ResourceUtils.getResourceId(context, "id", "btn_perifo_ext"))
                .setOnClickListener(new PersonalInfoExitAlertListener(this));
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        MCLog.i(TAG, "show()" + "=fm对象");
        super.show(fm, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        MCLog.i(TAG, "dismiss()");
    }

    /**
     * The session's userData is updated before the views, so the new nickname, balance, phone and
     * bind balance are stored even though only some are shown.
     */
    protected void handleUserInfo(UserInfo info) {

        UserSession.getInstance().userData.setNickname(info.getNickname());
        UserSession.getInstance().userData.setBalance(info.getBalance());
        UserSession.getInstance().userData.setPhone(info.getPhone());
        UserSession.getInstance().userData.setBindBalance(info.getBindBalance());

        // Concatenating with "" turns a null account into the text "null".
        accountView.setText(account + "");
        String nickname = info.getNickname();
        MCLog.i(TAG, "nickname==" + nickname);
        // A missing nickname is shown as empty text.
        if (TextUtils.isEmpty(nickname)) {
            nickname = "";
        }
        nickNameView.setText(nickname);

        // Example: a balance of 12.5 is formatted as "12.50", giving "余额：12.50 元". The span runs
        // from 3 to 3 + 5 = 8 and colours just the number, because the prefix "余额：" is 3
        // characters long. The format uses the default locale, so the decimal sign can differ by
        // device.
        String balance = String.format("%.2f", info.getBalance());
        SpannableString balanceText = new SpannableString("余额：" + balance + " 元");
        balanceText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4856")), 3, 3 +
                balance.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceView.setText(balanceText);
        checkPhoneBinding();
    }

    private void checkPhoneBinding() {
        if (TextUtils.isEmpty(UserSession.getInstance().getPhone())) {
            //未绑定
        } else {
            //已经绑定
        }
    }

    /**
     * When there is no token, login runs first and hands off to PersonalInfoLoginCallback.
     */
    private void loadUserInfo() {
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            LoginModel loginModel = new LoginModel(context);
            loginModel.login(new PersonalInfoLoginCallback(this));

        } else {
            requestAccountInfo();
        }
    }

    /**
     * Reads the account from the session before posting, so the displayed account matches the
     * session at request time. The request is sent with type "0" and an empty account, and the
     * reply arrives on mHandler.
     */
    final void requestAccountInfo() {
        account = UserSession.getInstance().userData.getAccount();
        UserInfoProcess userInfoProcess = new UserInfoProcess();
        userInfoProcess.setType("0");
        userInfoProcess.setAccount("");
        userInfoProcess.postUserInfo(mHandler);
    }

    @Override
    public void onStart() {
        super.onStart();
        MCLog.i(TAG, "onStart()");
    }

    /**
     * Reloads on every resume, so the shown values are fetched again each time the screen comes
     * back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
        MCLog.i(TAG, "onResume()");
    }

    @Override
    public void onStop() {
        super.onStop();
        MCLog.i(TAG, "onDestroyView");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MCLog.i(TAG, "onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        MCLog.i(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MCLog.i(TAG, "onDestroy");
    }

}
