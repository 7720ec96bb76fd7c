/*
 * Applies forget-password request results to the dialog's views on the handler's thread, choosing
 * an action by msg.what and reading a String or UserInfo from msg.obj. A successful code send
 * disables the send button and starts countdown 0, and a failed send re-enables it. An account
 * lookup stores id, account and phone on the dialog before moving to step two, and a changed
 * password moves to step four.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

/**
 * 忘记密码对话框消息处理器，负责各类网络请求结果的 UI 更新
 */
class ForgetPasswordHandler extends Handler {

    private final PlatformForgetPasswordDialog dialog;

    ForgetPasswordHandler(PlatformForgetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 38:
                String message = (String) msg.obj;
                Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show();
                break;
            // Within this handler, only what 50 re-enables the send button.
            case 49:
                dialog.sendCodeButton.setEnabled(false);
                dialog.sendCodeButton.setBackgroundResource(
                        ResourceUtils.getDrawableId(dialog.context, "mc_login_reg_phone_num_disable"));
                ToastUtils.show(dialog.context, "验证码发送成功　请注意查收");
                TimeFactory.creator(0).start();
                break;
            case 32:
                dialog.showStepFour();
                ToastUtils.show(dialog.context, "修改成功");
                break;
            case 33:
                String errorMsg = (String) msg.obj;
                ToastUtils.show(dialog.context, errorMsg);
                break;
            case 37:
                handleAccountInfo((UserInfo) msg.obj);
                break;
            // Restores the send button's enabled look and label so the user can retry.
            case 50:
                dialog.sendCodeButton.setText("点击发送");
                dialog.sendCodeButton.setEnabled(true);
                dialog.sendCodeButton.setBackgroundResource(
                        ResourceUtils.getDrawableId(dialog.context, "mc_login_reg_phone_getnum"));
                String sendError = (String) msg.obj;
                ToastUtils.show(dialog.context, sendError);
                break;
            default:
                break;
        }
    }

    /**
     * A missing account or unbound phone is rejected with a toast and the dialog stays on its
     * current step; the dialog fields are written only once both are present.
     */
    private void handleAccountInfo(UserInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            if (info == null) {
                MCLog.e("MCForgetPasswordActivity", "fun#subAccToSecVal info is null ");
            }
            ToastUtils.show(dialog.context, "账号不存在");
            return;
        }
        if (TextUtils.isEmpty(info.getPhone())) {
            ToastUtils.show(dialog.context, "该账号没有绑定手机号码，请联系客服");
            return;
        }
        MCLog.e("MCForgetPasswordActivity", "fun#subAccToSecVal id = " + info.getId());
        dialog.userId = info.getId();
        dialog.account = info.getAccount();
        dialog.phone = info.getPhone();
        if (TextUtils.isEmpty(dialog.phone)) {
            ToastUtils.show(dialog.context, "该账号没有绑定手机号码");
            return;
        }
        // Accepts exactly 11 digits starting with one of the listed prefixes, for example
        // 13912345678; a 12-digit number or one starting with 16 is refused.
        if (!dialog.phone.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
            ToastUtils.show(dialog.context, "该账号绑定的手机号码格式不正确" + dialog.phone);
            return;
        }
        // Keeps the first four and last three digits, so 13912345678 becomes 1391****678; the
        // regex above guarantees length 11, so both substrings stay in range.
        String maskedPhone = dialog.phone.substring(0, 4) + "****"
                + dialog.phone.substring(8, 11);
        dialog.phoneNumberText.setText(maskedPhone);
        dialog.showStepTwo();
    }
}
