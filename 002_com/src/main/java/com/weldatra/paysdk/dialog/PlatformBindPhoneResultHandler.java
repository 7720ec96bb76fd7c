/*
 * Handles bind-side results by msg.what. 49 disables the send button and passes the VerifyCode in
 * obj to onBindCodeSent. 50 shows the error text from obj and restores the button to its sendable
 * state. 51 completes the bind. 52 shows a failure toast. Any other value is ignored.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

class PlatformBindPhoneResultHandler extends Handler {
    final PlatformBindPhoneDialog dialog;

    PlatformBindPhoneResultHandler(PlatformBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;

            case 49:
                this.dialog.step2SendCodeButton
                        .setBackgroundResource(ResourceUtils.getDrawableId
                                (this.dialog.context,
                                        "mc_login_reg_phone_num_disable"));
                this.dialog.step2SendCodeButton.setEnabled(false);
                // obj must be a VerifyCode here and a String in case 50; the wrong type throws
                // ClassCastException.
                VerifyCode verifyCode = (VerifyCode) msg.obj;
                dialog.onBindCodeSent(verifyCode);
                return;

            case 50:
                String errorText = (String) msg.obj;
                ToastUtils.show(dialog.context, errorText);
                dialog.step2SendCodeButton.setText("获取验证码");
                dialog.step2SendCodeButton.setEnabled(true);
                dialog.step2SendCodeButton.setBackgroundResource(ResourceUtils.getDrawableId(dialog.context,
                        "mc_login_reg_phone_getnum"));
                return;

            // Bound: calls cancel on the creator(2) timer before switching to the success step.
            case 51:
                ToastUtils.show(dialog.context, "绑定成功");
                TimeFactory.creator(2).cancel();
                // The stored phone is read again from step2PhoneInput at this moment, so the
                // session gets whatever the field holds now, not necessarily the number that was
                // submitted.
                UserSession.getInstance().setPhone(dialog.step2PhoneInput.getText().toString().trim());
                dialog.showSuccessStep();
                return;

            case 52:
                ToastUtils.show(dialog.context, "绑定失败");
                return;

        }
    }

}
