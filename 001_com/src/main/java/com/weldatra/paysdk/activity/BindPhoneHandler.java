/*
 * Reacts to the results of the bind-phone requests according to each message's what code. Code 49
 * locks the send button and passes the returned VerifyCode to onBindCodeSent. Code 50 shows the
 * error text from the message and restores the button with its fixed label and normal background.
 * Code 51 shows a fixed prompt, cancels timer 2 from TimeFactory and calls onBindSuccess. Code 52
 * only shows a fixed prompt, and other codes are ignored.
 */
package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

class BindPhoneHandler extends Handler {
    final MCBindPhoneActivity activity;

    BindPhoneHandler(MCBindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 49:
                this.activity.sendCodeButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num_disable"));
                this.activity.sendCodeButton.setEnabled(false);
                // The object is cast without a check, so whoever sends what 49 must attach a
                // VerifyCode.
                this.activity.onBindCodeSent((VerifyCode) message.obj);
                return;
            case 50:
                ToastUtils.show(this.activity.activity, (String) message.obj);
                this.activity.sendCodeButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                this.activity.sendCodeButton.setEnabled(true);
                this.activity.sendCodeButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num"));
                return;
            case 51:
                ToastUtils.show(this.activity.activity, "\u7ed1\u5b9a\u6210\u529f");
                TimeFactory.creator(2).cancel();
                this.activity.onBindSuccess();
                return;
            case 52:
                ToastUtils.show(this.activity.activity, "\u7ed1\u5b9a\u5931\u8d25");
                return;
            default:
                return;
        }
    }
}
