/*
 * Handles unbind-side results and the password-check results by msg.what. 49 disables the unbind
 * send button and passes the VerifyCode in obj to onUnbindCodeSent. 50 shows the error text from
 * obj and restores the button. 51 completes the unbind. 52 reports failure. 73 and 80 close the
 * tip dialog opened by the password step. Other values are ignored.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldatra.paysdk.bean.VerifyCode;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

class PlatformUnbindPhoneResultHandler extends Handler {
    final PlatformBindPhoneDialog dialog;

    PlatformUnbindPhoneResultHandler(PlatformBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                return;

            case 49:
                this.dialog.unbind2SendCodeButton
                        .setBackgroundResource(ResourceUtils.getDrawableId
                                (this.dialog.context,
                                        "mc_login_reg_phone_num_disable"));
                this.dialog.unbind2SendCodeButton.setEnabled(false);
                // obj must be a VerifyCode here and a String in case 50; the wrong type throws
                // ClassCastException.
                VerifyCode verifyCode = (VerifyCode) msg.obj;
                dialog.onUnbindCodeSent(verifyCode);
                return;

            case 50:
                String errorText = (String) msg.obj;
                ToastUtils.show(dialog.context, errorText);
                dialog.unbind2SendCodeButton.setText("获取验证码");
                dialog.unbind2SendCodeButton.setEnabled(true);
                dialog.unbind2SendCodeButton.setBackgroundResource(ResourceUtils.getDrawableId(dialog.context,
                        "mc_login_reg_phone_getnum"));
                return;

            case 51:
                ToastUtils.show(dialog.context, "解除手机绑定成功");
                // Cancelling the creator(3) timer stops the unbind countdown so it no longer
                // updates the button.
                TimeFactory.creator(3).cancel();
                // The session phone is cleared through userData rather than the setPhone on
                // UserSession that the bind result uses.
                UserSession.getInstance().userData.setPhone("");
                // The dialog is dismissed before its panels are switched, so the changes to
                // unbind2Layout and unbind3MoveOkImage are made on a dialog already being closed.
                dialog.dismiss();
                dialog.unbind2Layout.setVisibility(View.GONE);
                dialog.unbind3MoveOkImage.setVisibility(View.VISIBLE);
                return;

            case 80:
                ToastUtils.show(dialog.context, "验证失败！");
                // tipDialog must already be set by the password step; if it is still null, this
                // throws NullPointerException.
                dialog.tipDialog.dismiss();
                return;

            case 52:
                ToastUtils.show(dialog.context, "解除手机绑定失败");
                return;

            // A successful password check dismisses the tip and replaces step1Layout with the bind
            // phone entry panel step2Layout.
            case 73:
                dialog.tipDialog.dismiss();
                dialog.step1Layout.setVisibility(View.GONE);
                dialog.step2Layout.setVisibility(View.VISIBLE);
                MCLog.i("PlatformBingPhoneDialog", "验证正成功");
                return;
        }
    }

}
