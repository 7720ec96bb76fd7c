/*
 * Runs an auto-login with the account and password stored in preferences, and forwards login and
 * register actions to a LoginDialogModel. The one-argument constructor sets only context, which
 * login needs to read the stored credentials. The two-argument constructor sets the static
 * appContext, the observer and ui, which the forwarding methods use. login posts a LoginRequest
 * whose reply reaches mHandler, a LoginHandler that fills UserSession and then calls
 * loginCallback.
 */
package com.weldatra.paysdk.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.weldatra.open.IGPUserObsv;
import com.weldatra.paysdk.http.process.LoginRequest;
import com.weldatra.paysdk.model.LoginAccount;
import com.weldatra.paysdk.model.LoginResult;
import com.weldatra.paysdk.utils.PreferenceStore;

/**
 * Auto-login with the account and password saved in preferences. The reply arrives on mHandler.
 * Built with an IGPUserObsv it is the login UI, whose members hand on to LoginDialogModel.
 */
@SuppressLint("NewApi")
public class LoginModel {
    /**
     * Set by login before the request is posted, so LoginHandler finds it when the reply arrives.
     */
    LoginResultCallback loginCallback;
    private Context context;
    public static Context appContext;
    IGPUserObsv userObserver;
    public Handler uiHandler;
    LoginDialogModel ui;

    /**
     * Bound to this model, so replies are reported through loginCallback rather than through a
     * LoginHelper.
     */
    Handler mHandler = new LoginHandler(this);

    public LoginModel(Context activity) {
        context = activity;
    }

    public LoginModel(Context context, IGPUserObsv userObsv) {
        this.appContext = context;
        this.userObserver = userObsv;
        ui = new LoginDialogModel(context, userObsv);
        // Exposes the dialog model's own handler so callers can post messages to the login UI.
        uiHandler = ui.loginHandler;
    }

    public void login(LoginResultCallback callback) {
        loginCallback = callback;
        LoginRequest autoLoginRequest = new LoginRequest();
        // The credentials come from preferences under the keys account and password; login does
        // not take them as arguments.
        autoLoginRequest.setAccount(PreferenceStore.getString("account", context));
        autoLoginRequest.setPassword(PreferenceStore.getString("password", context));
        autoLoginRequest.post(mHandler);
    }

    public void showLoginDialog() {
        ui.showLoginDialog();
    }

    final void notifyLoginFailed() {
        ui.finishWithError();
    }

    /**
     * 手机号校验
     */
    protected boolean checkPhoneInput(String phone) {
        return ui.checkPhoneNumber(phone);
    }

    /**
     * 登录校验
     */
    public Boolean checkLoginInput(String username, String password) {
        return ui.checkLoginInputs(username, password);
    }

    /**
     * 注册校验
     */
    public Boolean checkRegisterInput(String phone, String password,
                                      String verifyCode) {
        return ui.checkRegisterInput(phone, password, verifyCode);
    }

    final void requestQuickRegister(String userName, String userPassword) {
        ui.requestQuickRegister(userName, userPassword);
    }

    final void requestPhoneRegister(String phone, String password,
                                    String validCode, String extra) {
        ui.requestRegister(phone, password, validCode, extra);
    }

    void onVerifyCodeSent(VerifyCode verifyCode) {
        ui.onPhoneCodeSent(verifyCode);
    }

    void onRegisterResult(LoginAccount registerResult) {
        ui.onRegisterSuccess(registerResult);
    }

    final void requestLogin(String acc, String pass) {
        ui.login(acc, pass);
    }

    protected void onLoginResult(LoginResult loginResult) {
        ui.onLoginResult(loginResult);
    }

    public void dismissDialogs() {
        ui.dismisDialog();
    }
}
