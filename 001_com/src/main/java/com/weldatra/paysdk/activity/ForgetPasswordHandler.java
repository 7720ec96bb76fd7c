/*
 * Drives the forget-password screen from request results posted as messages. What 37 carries the
 * UserInfo for the entered account and leads either to a toast or to step two. What 49 disables
 * the send button and starts timer 0 from TimeFactory, while 50 restores the button and shows the
 * error. What 32 moves to step four, and 33 and 38 show the error text.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

class ForgetPasswordHandler extends Handler {
    final MCForgetPasswordActivity activity;

    ForgetPasswordHandler(MCForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    /**
     * A null user or empty account gives one fixed toast, and the null case is also logged. An
     * account with no phone gives another toast. A phone that fails the pattern is shown after a
     * third fixed prompt. Only a matching phone fills the labels and advances to step two.
     */
    private void showSubAccountInfo(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccount())) {
            if (userInfo == null) {
                MCLog.e("MCForgetPasswordActivity", "fun#subAccToSecVal info is null ");
            }
            ToastUtils.show(this.activity.context, "\u8d26\u53f7\u4e0d\u5b58\u5728");
            return;
        }
        if (TextUtils.isEmpty(userInfo.getPhone())) {
            ToastUtils.show(this.activity.context, "\u60a8\u6ca1\u6709\u7ed1\u5b9a\u624b\u673a\u53f7\u7801\uff0c\u5ba2\u670dQQ\uff1a88888888");
        } else {
            MCLog.e("MCForgetPasswordActivity", "fun#subAccToSecVal id = " + userInfo.getId());
            // The fields are filled before the format check, so phone, account and resetToken keep
            // the looked-up values even when the number is then rejected.
            this.activity.phone = userInfo.getId();
            this.activity.account = userInfo.getAccount();
            this.activity.resetToken = userInfo.getPhone();
            if (TextUtils.isEmpty(this.activity.resetToken)) {
                ToastUtils.show(this.activity.context, "\u8be5\u8d26\u53f7\u6ca1\u6709\u7ed1\u5b9a\u624b\u673a\u53f7\u7801");
                return;
            } else if (this.activity.resetToken.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                // masked number: first four and last three digits
                String masked = this.activity.resetToken.substring(0, 4) + "****" + this.activity.resetToken.substring(8, 11);
                // The pattern accepts only 11 digits that start with one of the listed prefixes,
                // which keeps both substrings in range; for example, 13800000000 becomes
                // 1380****000.
                this.activity.phoneLabel.setText(masked);
                this.activity.accountLabel.setText(userInfo.getAccount());
                this.activity.showStepTwo();
                return;
            } else {
                ToastUtils.show(this.activity.context, "\u8be5\u8d26\u53f7\u7ed1\u5b9a\u7684\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e" + this.activity.resetToken);
                return;
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 32:
                this.activity.showStepFour();
                ToastUtils.show(this.activity, "\u4fee\u6539\u6210\u529f");
                return;
            case 33:
                ToastUtils.show(this.activity, (String) message.obj);
                return;
            case 37:
                showSubAccountInfo((UserInfo) message.obj);
                return;
            case 38:
                // Unlike the other error cases, this toast goes through Toast directly, with the
                // application context and a short duration.
                Toast.makeText(this.activity.getApplicationContext(), (String) message.obj, Toast.LENGTH_SHORT).show();
                return;
            case 49:
                this.activity.checkNumberButton.setEnabled(false);
                this.activity.checkNumberButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num_disable"));
                ToastUtils.show(this.activity.context, "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f\u3000\u8bf7\u6ce8\u610f\u67e5\u6536");
                TimeFactory.creator(0).start();
                return;
            case 50:
                this.activity.checkNumberButton.setText("\u70b9\u51fb\u53d1\u9001");
                this.activity.checkNumberButton.setEnabled(true);
                this.activity.checkNumberButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num"));
                ToastUtils.show(this.activity, (String) message.obj);
                return;
            default:
                return;
        }
    }
}
