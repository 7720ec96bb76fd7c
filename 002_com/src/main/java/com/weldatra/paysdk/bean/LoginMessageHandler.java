/*
 * Turns login, registration and verification code results, posted as Message codes, into calls on
 * a LoginDialogModel, and uses that class's static context for every toast. Each code expects a
 * specific type in msg.obj: VerifyCode for 49, LoginResult for 1, LoginAccount for 3 and String
 * for the error codes 50, 2 and 4.
 */
package com.weldatra.paysdk.bean;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weldatra.open.GPUserResult;
import com.weldatra.paysdk.model.LoginAccount;
import com.weldatra.paysdk.model.LoginResult;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

class LoginMessageHandler extends Handler {
    final LoginDialogModel loginModel;

    LoginMessageHandler(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    /**
     * Lets a LoginModel build the handler; its ui field becomes the target, so that field must
     * already be set.
     */
    LoginMessageHandler(LoginModel loginModel) {
        this(loginModel.ui);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 手机获取验证码
            case 49:
                VerifyCode verifyCode = (VerifyCode) msg.obj;
                this.loginModel.onPhoneCodeSent(verifyCode);
                break;
            // 发送验证码异常
            case 50:
                String codeError = (String) msg.obj;
                ToastUtils.show(LoginDialogModel.context, codeError);
                // When sending a code fails, the dialog's own handler, if present, receives a new
                // message with what set to 1, and the countdown from TimeFactory.creator(1) is
                // cancelled.
                Message resetMessage = new Message();
                resetMessage.what = 1;
                if (this.loginModel.handler != null)
                    this.loginModel.handler.sendMessage(resetMessage);
                // re-enables the send-code button
                TimeFactory.creator(1).cancel();
                break;
            default:
                break;
            // 登陆返回
            case 1:
                LoginResult loginResult = (LoginResult) msg.obj;
                this.loginModel.onLoginResult(loginResult);
                MCLog.i("LoginModel", "登录成功");
                break;
            // 登陆异常
            case 2:
                String loginError = (String) msg.obj;
                // A null or empty error text falls back to a fixed login failure message.
                if (TextUtils.isEmpty(loginError)) {
                    loginError = "登陆失败";
                }

                ToastUtils.show(LoginDialogModel.context, loginError);
                // The observer still learns of the failure through a GPUserResult with error code
                // -1 and an empty account number; the call is skipped when no observer is set.
                GPUserResult result = new GPUserResult();
                result.setmErrCode(-1);
                result.setAccountNo("");
                if (this.loginModel.userObserver != null) {
                    this.loginModel.userObserver.onFinish(result);
                }
                break;
            // 注册返回
            case 3:
                LoginAccount account = (LoginAccount) msg.obj;
                this.loginModel.onRegisterSuccess(account);
                MCLog.i("LoginModel", "注册==成功");
                break;
            // 注册异常
            case 4:
                // Registration errors only show a toast; unlike login errors, they notify no
                // observer.
                String registerError = (String) msg.obj;
                if (TextUtils.isEmpty(registerError)) {
                    registerError = "注册失败";
                }

                ToastUtils.show(LoginDialogModel.context, registerError);
        }

    }
}
