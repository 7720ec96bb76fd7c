package com.weldatra.paysdk.bean;

import android.view.View;
import android.widget.EditText;

import com.weldatra.paysdk.http.SignedPostRequest;
import com.weldatra.paysdk.http.checknum.CheckAccountRequest;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * On every focus change, an account check is sent for the trimmed text if LoginDialogModel accepts it
 * as a phone number. Otherwise a toast is shown.
 */
class PhoneCheckFocusListener implements View.OnFocusChangeListener {
    final LoginDialogModel owner;


    PhoneCheckFocusListener(LoginDialogModel model) {
        super();
        owner = model;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view must be an EditText; any other view throws ClassCastException.
        String phone = ((EditText) v).getText().toString().trim();
        if (owner.checkPhoneNumber(phone)) {
            CheckAccountRequest checkRequest = new CheckAccountRequest();
            checkRequest.postClient = new SignedPostRequest();
            checkRequest.context = LoginDialogModel.context;
            checkRequest.checkAccount(phone);
            return;
        }
        ToastUtils.show(LoginDialogModel.context, "\u8BF7\u8F93\u5165\u624B\u673A\u53F7\u7801");
    }
}
