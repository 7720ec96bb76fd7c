/*
 * Handles the button taps of the phone bind/unbind dialog and turns each into a panel change or a
 * network request. It compares the tapped view's id with ids looked up by name. The unbind path
 * goes from the first unbind panel to SMS code entry for the session's phone, then to the unbind
 * request. The bind path starts with a password check, then validates a new phone, requests a code
 * and submits phone and code. Requests post their results to the dialog's bindHandler or
 * unbindHandler. The two send-code branches swap which countdown listener is registered on the
 * TimeFactory timers. All state is read from and written to fields of the dialog passed in.
 */
package com.weldatra.paysdk.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.process.BindPhoneRequest;
import com.weldatra.paysdk.http.process.CheckPwdProcess;
import com.weldatra.paysdk.http.process.SendCodeRequest;
import com.weldatra.paysdk.http.process.UnBindPhoneRequest;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.util.TimeFactory;

class PlatformBindPhoneClickListener implements View.OnClickListener {
    final PlatformBindPhoneDialog dialog;

    PlatformBindPhoneClickListener(PlatformBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Shared by the bind send-code, bind submit and unbind send-code branches, each of which
        // fills it from its own source.
        String phone;
        // Ids are resolved by resource name on every click, so a renamed layout id stops matching
        // and the tap falls through with no effect.
        if (v.getId() == ResourceUtils.getId(this.dialog.context, "text_back")) {
            this.dialog.dismiss();
            return;
        }
        // Only swaps panels; no request is made until a code is entered on the next panel.
        if (v.getId() == ResourceUtils.getId(this.dialog.context, "btn_unbind1_next")) {
            this.dialog.unbind1Layout.setVisibility(View.GONE);
            this.dialog.unbind2Layout.setVisibility(View.VISIBLE);
            return;
        }
        if (v.getId() == ResourceUtils.getId(this.dialog.context, "btn_unbind2_next")) {
            // Trimmed first, so input made only of spaces counts as empty and no request is built.
            String smsCode = this.dialog.unbind2CodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.show(this.dialog.context, "请输入短信验证码");
                return;
            }
            try {
                UnBindPhoneRequest unBindPhoneRequest = new UnBindPhoneRequest();
                unBindPhoneRequest.setCode(smsCode);
                // The server's answer arrives later on unbindHandler; the catch covers only
                // exceptions thrown while building or posting the request.
                unBindPhoneRequest.post(this.dialog.unbindHandler);
                return;
            } catch (Exception exception) {
                ToastUtils.show(this.dialog.context, "程序异常");
                exception.printStackTrace();
                return;
            }
        }
        if (v.getId() == ResourceUtils.getId(this.dialog.context, "btn_step1_next")) {
            String password = this.dialog.step1Input.getText().toString().trim();
            // mode is set before the empty check, so it changes even when the tap is rejected.
            this.dialog.mode = 1;
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(this.dialog.context, "请先输入密码");
                return;
            }
            // The check result goes to unbindHandler even though this step leads into the bind
            // panels.
            new CheckPwdProcess().checkPassword(this.dialog.unbindHandler, password);
            // The cast needs the dialog's context to be an Activity, or it throws
            // ClassCastException; the tip dialog is kept in tipDialog so a later result message
            // can dismiss it.
            this.dialog.tipDialog = (new MCTipDialogBuilder().setMessage("正在验证密码...")).show(this.dialog.context, ((Activity) this.dialog.context).getFragmentManager());
            return;
        }
        if (v.getId() == ResourceUtils.getId(this.dialog.context, "btn_step2_next")) {
            phone = this.dialog.step2PhoneInput.getText().toString().trim();
            String smsCode = this.dialog.step2CodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(this.dialog.context, "请先输入手机号码");
                return;
            }
            // Accepts 11 digits: one of the listed three-digit prefixes and then 8 more, e.g.
            // 13812345678 matches (138 + 12345678), but 16612345678 does not because 166 is not
            // listed.
            if (!phone.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                ToastUtils.show(this.dialog.context, "请输入正确的手机号码");
                return;
            }
            // The phone is checked before the code, so a bad phone number hides a missing code.
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.show(this.dialog.context, "请输入验证码");
                return;
            }
            try {
                BindPhoneRequest bindPhoneRequest = new BindPhoneRequest();
                bindPhoneRequest.setPhone(phone);
                bindPhoneRequest.setType("phone");
                bindPhoneRequest.setCode(smsCode);
                bindPhoneRequest.post(this.dialog.bindHandler);
                return;
            } catch (Exception exception) {
                ToastUtils.show(this.dialog.context, "程序异常");
                exception.printStackTrace();
                return;
            }
        }
        if (v.getId() == ResourceUtils.getId(this.dialog.context, "btn_step2_msg_mm")) {
            // Re-enabled first, so if a check below rejects the phone the button stays usable; it
            // is disabled only once a request is about to be sent.
            this.dialog.step2SendCodeButton.setEnabled(true);
            // Only bindCountdownListener follows the creator(2) countdown. unbindCountdownListener is
            // removed from creator(3), so the unbind button stops following it.
            TimeFactory.creator(2).getTimeChange().register(this.dialog.bindCountdownListener);
            TimeFactory.creator(3).getTimeChange().unregister(this.dialog.unbindCountdownListener);
            phone = this.dialog.step2PhoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(this.dialog.context, "请先输入手机号码");
                return;
            }
            if (!phone.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                ToastUtils.show(this.dialog.context, "请输入正确的手机号码");
                return;
            }
            // Disabled before posting, so further taps cannot start a second request while this
            // one is pending.
            this.dialog.step2SendCodeButton
                    .setBackgroundResource(ResourceUtils.getDrawableId(this.dialog.context,
                            "mc_login_reg_phone_num_disable"));
            this.dialog.step2SendCodeButton.setEnabled(false);
            SendCodeRequest sendCodeRequest = new SendCodeRequest();
            sendCodeRequest.setPhone(phone);
            // The second argument is the current text of unbind1PhoneText; the unbind branch
            // passes null in this place.
            sendCodeRequest.post(this.dialog.bindHandler, this.dialog.unbind1PhoneText.getText().toString());
            return;
        }
        if (v.getId() == ResourceUtils.getId(this.dialog.context, "btn_unbind2_msg_mm")) {
            TimeFactory.creator(3).getTimeChange().register(this.dialog.unbindCountdownListener);
            TimeFactory.creator(2).getTimeChange().unregister(this.dialog.bindCountdownListener);
            // The code is sent to the phone stored in the session, not to typed input, so an
            // account with no phone stops here.
            phone = UserSession.getInstance().getPhone();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(this.dialog.context, "该账号没有绑定手机号码");
                return;
            }
            // Same pattern as the bind branch, applied to the stored number.
            if (!phone.matches("^(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$")) {
                ToastUtils.show(this.dialog.context, "该账号绑定的手机号码无法被识别");
                return;
            }
            this.dialog.unbind2SendCodeButton
                    .setBackgroundResource(ResourceUtils.getDrawableId(this.dialog.context,
                            "mc_login_reg_phone_num_disable"));
            this.dialog.unbind2SendCodeButton.setEnabled(false);
            SendCodeRequest sendCodeRequest = new SendCodeRequest();
            sendCodeRequest.setPhone(phone);
            sendCodeRequest.post(this.dialog.unbindHandler, null);
            return;
        }
    }

}
