/*
 * Routes the phone register dialog's two actions through LoginDialogModel. The code button is
 * checked with checkPhoneNumber and then posts a SendCodeRequest whose reply goes to loginHandler.
 * The submit is checked with checkRegisterInput before requestRegister posts it.
 */
package com.weldatra.paysdk.bean;

import android.view.View;

import com.weldatra.paysdk.callback.ActionTag;
import com.weldatra.paysdk.callback.LoginEventListener;
import com.weldatra.paysdk.http.process.SendCodeRequest;
import com.weldatra.paysdk.view.util.TimeFactory;

/**
 * The phone register dialog: sends the SMS code, and submits the registration.
 */
class PhoneRegisterListener implements LoginEventListener {
    final LoginDialogModel loginModel;

    PhoneRegisterListener(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onViewEvent(View v, String phone, ActionTag tag) {
        if (this.loginModel.checkPhoneNumber(phone)) {
            SendCodeRequest request = new SendCodeRequest();
            request.setPhone(phone);
            request.post(this.loginModel.loginHandler, null);
        } else {
            // re-enables the send button the dialog disabled
            TimeFactory.creator(1).cancel();
        }
    }

    @Override
    public void onRegisterSubmit(String phone, String password, String code, String extra) {
        if (this.loginModel.checkRegisterInput(phone, password, code)) {
            this.loginModel.requestRegister(phone, password, code, extra);
        }
    }
}
