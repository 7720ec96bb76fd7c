/*
 * Runs the SDK's login flow through a set of dialogs and the server. Each show method builds a
 * fresh dialog wired to listener fields created with this model. The listeners call back into the
 * check methods, then into login, requestRegister or requestQuickRegister, which post requests
 * whose replies return on loginHandler. A successful login stores the account in UserSession,
 * preferences and the user database, reports to the game's observer and closes the open dialogs,
 * while failures and back presses report error code -1. The context is static and is cast to
 * Activity, so the last model built decides where all dialogs appear.
 */
package com.weldatra.paysdk.bean;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Toast;

import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.paysdk.callback.FlaggedStringCallback;
import com.weldatra.paysdk.callback.LoginEventListener;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.database.UserDbAdapter;
import com.weldatra.paysdk.database.UserRecord;
import com.weldatra.paysdk.dialog.PlatformBindPhoneDialog;
import com.weldatra.paysdk.dialog.PlatformContactDialog;
import com.weldatra.paysdk.dialog.PlatformForgetPasswordDialog;
import com.weldatra.paysdk.dialog.PlatformLoginDialog;
import com.weldatra.paysdk.dialog.PlatformLoginDialogBuilder;
import com.weldatra.paysdk.dialog.PlatformQuickRegisterDialog;
import com.weldatra.paysdk.dialog.PlatformRegisterDialog;
import com.weldatra.paysdk.dialog.PlatformQuickRegisterDialogBuilder;
import com.weldatra.paysdk.dialog.PlatformBindPhoneDialogBuilder;
import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.http.process.LoginRequest;
import com.weldatra.paysdk.http.request.RegisterRequest;
import com.weldatra.paysdk.http.question.CommonQuestionRequest;
import com.weldatra.paysdk.http.process.RegisterPhoneProcess;
import com.weldatra.paysdk.model.LoginAccount;
import com.weldatra.paysdk.model.LoginResult;
import com.weldatra.paysdk.utils.DeviceInfo;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SignUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.entity.StringEntity;

public class LoginDialogModel {
    /**
     * Static and overwritten by every constructor; the show methods and listeners cast it to
     * Activity for its fragment manager, so it must be an Activity.
     */
    static public Context context;
    Handler handler;
    /**
     * Set true only by showQuickRegisterDialog and false by showLoginDialog; onRegisterSuccess
     * reads it to choose between logging in at once and only confirming.
     */
    boolean quickRegisterMode;
    /**
     * Decides whether saveLoginInfo keeps the password. Both show methods start it at true, and
     * LoginSubmitListener replaces it with the dialog's checkbox before each login.
     */
    boolean rememberPassword;
    /**
     * Null when the one-argument constructor was used; every report to the game is then skipped.
     */
    IGPUserObsv userObserver;
    /**
     * Each request this model and its listeners post names this handler for its reply.
     */
    public Handler loginHandler = new LoginMessageHandler(this);
    /**
     * The listeners in these fields are built once with the model and handed to every dialog built
     * later, so reopened dialogs share the same instances.
     */
    OnClickListener showForgetPasswordListener = new ShowForgetPasswordListener(this);
    OnClickListener showContactListener = new ShowContactListener(this);
    OnClickListener showRegisterListener = new ShowRegisterListener(this);
    OnClickListener bindPhoneClosedListener = new BindPhoneClosedListener(this);
    LoginEventListener phoneRegisterCallback = new PhoneRegisterListener(this);
    PlatformRegisterDialog registerDialog;
    OnClickListener showQuickRegisterListener = new ShowQuickRegisterListener(this);
    OnFocusChangeListener phoneCheckFocusListener = new PhoneCheckFocusListener(this);
    OnFocusChangeListener phoneFocusListener = new TextFocusListener(this);
    OnFocusChangeListener accountFocusListener = new AccountFocusChecker(this);
    OnClickListener showLoginListener = new ShowLoginListener(this);
    LoginEventListener quickRegisterCallback = new QuickRegisterListener(this);
    OnClickListener forgetPasswordClickListener = new ForgetPasswordClickListener(this);
    FlaggedStringCallback loginCallback = new LoginSubmitListener(this);
    OnKeyListener dialogKeyListener = new DialogKeyListener(this);
    private PlatformLoginDialog loginDialog;
    private PlatformBindPhoneDialog bindPhoneDialog;
    private PlatformQuickRegisterDialog quickRegisterDialog;
    PlatformContactDialog contactDialog;
    PlatformForgetPasswordDialog forgetPasswordDialog;

    public LoginDialogModel(Context context, IGPUserObsv userObserver) {
        LoginDialogModel.context = context;
        this.userObserver = userObserver;
    }

    public LoginDialogModel(Context context) {
        LoginDialogModel.context = context;
    }

    public void showLoginDialog() {
        // Without complete game info no dialog is built and only a toast appears.
        if (AppConfig.getInstance().isGameInfoComplete()) {
            String account = PreferenceStore.getString("account", context);
            String password = PreferenceStore.getString("password", context);
            // The saved password is shown only when savepwd is "1", which saveLoginInfo writes
            // when rememberPassword was set; any other value, including null, blanks the field.
            if (!"1".equals(PreferenceStore.getString("savepwd", context))) {
                password = "";
            }

            this.rememberPassword = true;
            this.quickRegisterMode = false;
            Activity activity = (Activity) context;
            // The new dialog replaces loginDialog, so dismisDialog only reaches the most recent
            // one.
            this.loginDialog = new PlatformLoginDialogBuilder().setAccount(account).setPassword(password).setCallback(this.loginCallback).setForgetPasswordListener(this.showForgetPasswordListener).setRegisterListener(this.showRegisterListener).setQuickRegisterListener(this.showQuickRegisterListener).setKeyListener(this.dialogKeyListener).setContactListener(this.showContactListener).show(context, activity.getFragmentManager());
        } else {
            Toast.makeText(context, "获取渠道信息异常", Toast.LENGTH_SHORT).show();
        }

    }

    public void showBindPhoneDialog() {
        Activity activity = (Activity) context;
        // The bind-phone dialog is kept in its own field, which dismisDialog does not close.
        this.bindPhoneDialog = new PlatformBindPhoneDialogBuilder().setOnClickListener(this.bindPhoneClosedListener).setOnKeyListener(this.dialogKeyListener).show(context, activity.getFragmentManager());
    }

    public void showQuickRegisterDialog() {
        this.rememberPassword = true;
        this.quickRegisterMode = true;
        // the generated value is offered as both account and password
        String generated = DeviceInfo.generateAccount();
        Activity activity = (Activity) context;
        this.quickRegisterDialog = new PlatformQuickRegisterDialogBuilder().setAccount(generated).setPassword(generated).setLoginListener(this.showLoginListener).setKeyListener(this.dialogKeyListener).setCallback(this.quickRegisterCallback).setRegisterListener(this.showRegisterListener).setFocusListener(this.accountFocusListener).show(context, activity.getFragmentManager());
    }

    /**
     * Reports a failed login to the game with code -1 and an empty account number. It does nothing
     * when no observer was given, and it closes no dialog.
     */
    final void finishWithError() {
        if (this.userObserver != null) {
            GPUserResult result = new GPUserResult();
            result.setmErrCode(-1);
            result.setAccountNo("");
            this.userObserver.onFinish(result);
        }

    }

    /**
     * For example, 13812345678 passes as 138 followed by eight digits, while 12812345678 or a
     * ten-digit number fails; each failure shows a toast and returns false.
     */
    protected boolean checkPhoneNumber(String phone) {
        String phoneRegex = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "用户名不能为空");
            return false;
        } else if (!phone.matches(phoneRegex)) {
            ToastUtils.show(context, "请输入正确的手机号码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when both values are 6 to 15 ASCII letters or digits; for example abc123
     * passes, while abc12 and abc_123 fail. Only the first problem found is toasted, in this
     * order: empty account, empty password, account pattern, password pattern.
     */
    public Boolean checkLoginInputs(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(context, "用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, "密码不能为空");
        } else {
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,15}$");
            Matcher accountMatcher = pattern.matcher(account);
            Matcher passwordMatcher = pattern.matcher(password);
            boolean accountValid = accountMatcher.matches();
            boolean passwordValid = passwordMatcher.matches();
            if (!accountValid) {
                ToastUtils.show(context, "请输入6-15位数字或英文字母");
            } else {
                if (passwordValid) {
                    return true;
                }

                ToastUtils.show(context, "请输入6-15位数字或英文字母");
            }
        }

        return false;
    }

    /**
     * Follows the order of checkLoginInputs with the code added. Emptiness of phone, password and
     * code is checked first, then the phone pattern and the password pattern. The code only has to
     * be non-empty, and an empty phone and a badly formed phone show the same toast.
     */
    public Boolean checkRegisterInput(String phone, String password, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入手机号码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, "密码不能为空");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "验证码不能为空");
        } else {
            String phoneRegex = "^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";
            String passwordRegex = "^[a-zA-Z0-9]{6,15}$";
            Pattern phonePattern = Pattern.compile(phoneRegex);
            Pattern passwordPattern = Pattern.compile(passwordRegex);
            Matcher phoneMatcher = phonePattern.matcher(phone);
            Matcher passwordMatcher = passwordPattern.matcher(password);
            boolean phoneValid = phoneMatcher.matches();
            boolean passwordValid = passwordMatcher.matches();
            if (!phoneValid) {
                ToastUtils.show(context, "请输入手机号码");
            } else {
                if (passwordValid) {
                    return true;
                }

                ToastUtils.show(context, "请输入6-15位数字或英文字母");
            }
        }

        return false;
    }

    // the quick-register submit: registers the account; onRegisterSuccess then logs it in
    final void requestQuickRegister(String account, String password) {
        // SignUtils signs this map, and the signed text becomes the request body.
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("password", password);
        params.put("sdk_version", AppConfig.getInstance().getVersion());
        params.put("game_id", AppConfig.getInstance().getGameId());
        params.put("game_name", AppConfig.getInstance().getGameName());
        params.put("game_appid", AppConfig.getInstance().getGameAppid());
        params.put("promote_id", AppConfig.getInstance().getPromoteId());
        params.put("promote_account", AppConfig.getInstance().getPromoteAccount());
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(SignUtils.sign(params)));
        } catch (UnsupportedEncodingException e) {
            // If the encoding fails, the request is still posted, with null parameters.
            requestParams = null;
        }
        // The account and password are also handed to RegisterRequest itself alongside the signed
        // body, and its reply comes back on loginHandler.
        new RegisterRequest(this.loginHandler, account, password).post(AppConfig.getInstance().getUserRegisterUrl(), requestParams);
    }

    /**
     * Posts a phone registration whose reply returns on loginHandler; PhoneRegisterListener passes
     * the phone number in as the account.
     */
    final void requestRegister(String account, String password, String code, String extra) {
        RegisterPhoneProcess process = new RegisterPhoneProcess();
        process.setAccount(account);
        process.setPassword(password);
        process.setCode(code);
        process.postRegister(this.loginHandler);
    }

    final void onPhoneCodeSent(VerifyCode verifyCode) {
        MCLog.e("LoginModel", "#getPhoneCodeSuccess  verifyCode= " + verifyCode.toString());
        ToastUtils.show(context, "验证码发送成功\u3000请注意查收");
        // Starts TimeFactory.creator(1); the same call with cancel follows a normal registration
        // in onRegisterSuccess and a failed phone check in PhoneRegisterListener.
        TimeFactory.creator(1).start();
    }

    void onRegisterSuccess(LoginAccount account) {
        MCLog.e("LoginModel", "fun#registerSuccess result= " + account.getStatus());
        // Status "1" means success, but a success without both user name and password is still
        // treated as a failed login, even outside quick register.
        if (account.getStatus().equals("1")) {
            if (!TextUtils.isEmpty(account.getUserName()) && !TextUtils.isEmpty(account.getPassword())) {
                // After quick register the returned credentials log in at once. After phone
                // register the countdown stops and only a toast appears, leaving the user to log
                // in.
                if (this.quickRegisterMode) {
                    this.login(account.getUserName(), account.getPassword());
                } else {
                    TimeFactory.creator(1).cancel();
                    ToastUtils.show(context, "注册成功");
                }
            } else {
                ToastUtils.show(context, "登录失败");
            }
        } else {
            String extraInfo = account.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                // A failure message that is the literal text "null" is shown as
                // account-already-registered; an empty message shows nothing.
                if ("null".equals(extraInfo)) {
                    ToastUtils.show(context, "账号已被注册");
                } else {
                    ToastUtils.show(context, account.getExtraInfo());
                }
            }
        }

    }

    /**
     * Shared by the login dialog's submit and by quick register once the account is created.
     */
    final void login(String account, String password) {
        LoginRequest request = new LoginRequest();
        request.setAccount(account);
        request.setPassword(password);
        request.post(this.loginHandler);
    }

    protected void onLoginResult(LoginResult loginResult) {
        GPUserResult result = new GPUserResult();
        MCLog.e("LoginModel", "status = " + loginResult.getStatus() + " msg = " + loginResult.getMsg());
        // Only status "1" counts as success. The credentials are saved before the observer is
        // told, so the game finds them already in UserSession.
        if ("1".equals(loginResult.getStatus())) {
            this.saveLoginInfo(loginResult.getUserName(), loginResult.getPassword(), loginResult.getUserId(), loginResult.getPhone());
            result.setmErrCode(1);
            result.setAccountNo(loginResult.getUserId());
            result.setAccount(loginResult.getAccount());
            result.setSign(loginResult.getSign());
            result.setTimeStamp(loginResult.getTimeStamp());
            result.setToken(loginResult.getToken());
            ToastUtils.show(context, "登录成功");
            // contact QQ list, notice and strategy for the float menu
            new CommonQuestionRequest().post();
            if (this.userObserver != null) {
                this.userObserver.onFinish(result);
            }

            // Dialogs close only on success; a failed login leaves them open so the user can
            // retry.
            this.dismisDialog();
        } else {
            result.setmErrCode(-1);
            result.setAccountNo("");
            if (!TextUtils.isEmpty(loginResult.getMsg())) {
                ToastUtils.show(context, "登陆结果:" + loginResult.getMsg());
            }

            if (this.userObserver != null) {
                this.userObserver.onFinish(result);
            }
        }

    }

    /**
     * Writes the credentials in three places. UserSession and preferences always get the password,
     * with savepwd marking whether to show it next time. The user database stores it only when
     * rememberPassword is set, and null otherwise.
     */
    private void saveLoginInfo(String account, String password, String userId, String phone) {
        UserSession.getInstance().userData.setAccount(account);
        UserSession.getInstance().userData.setPassword(password);
        UserSession.getInstance().userData.setUserId(userId);
        UserSession.getInstance().userData.setPhone(phone);
        PreferenceStore.putString("account", account, context);
        PreferenceStore.putString("password", password, context);
        if (this.rememberPassword) {
            PreferenceStore.putString("savepwd", "1", context);
        } else {
            PreferenceStore.putString("savepwd", "0", context);
        }

        UserDbAdapter dbAdapter = new UserDbAdapter(context);
        dbAdapter.open();
        // A linear scan over all saved users decides between insert and update; a null result
        // counts as no saved users.
        UserRecord[] users = dbAdapter.queryAllUsers();
        boolean exists = false;
        if (users != null) {
            int count = users.length;

            for(int index = 0; index < count; ++index) {
                UserRecord user = users[index];
                MCLog.i("LoginModel", "所有用户：" + user.toString());
                // Matches on the exact account text.
                if (user.account.equals(account)) {
                    MCLog.i("LoginModel", "数据库存在此账号：" + user.toString());
                    exists = true;
                    break;
                }
            }
        }

        UserRecord record = new UserRecord();
        record.account = account;
        String savedPassword = null;
        if (this.rememberPassword) {
            savedPassword = password;
        }

        record.password = savedPassword;
        if (!exists) {
            dbAdapter.insertUser(record);
        } else {
            dbAdapter.updateUser(UserSession.getInstance().getAccount(), record);
            dbAdapter.close();
        }

        dbAdapter.close();
    }

    /**
     * Closes whichever of the login, quick register, register, contact and forget-password dialogs
     * were built, skipping nulls. An exception from any dismiss is printed and stops the rest from
     * closing.
     */
    public void dismisDialog() {
        try {
            if (this.loginDialog != null) {
                this.loginDialog.dismiss();
            }

            if (this.quickRegisterDialog != null) {
                this.quickRegisterDialog.dismiss();
            }

            if (this.registerDialog != null) {
                this.registerDialog.dismiss();
            }

            if (this.contactDialog != null) {
                this.contactDialog.dismiss();
            }

            if (this.forgetPasswordDialog != null) {
                this.forgetPasswordDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
