/*
 * Checks the account typed into a login field each time the field's focus changes, and either
 * sends an account check request or shows a toast asking for 6 to 15 digits or letters.
 */
package com.weldatra.paysdk.bean;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import com.weldatra.paysdk.http.checknum.CheckAccountRequest;
import com.weldatra.paysdk.http.SignedPostRequest;
import com.weldatra.paysdk.utils.ToastUtils;

import java.util.regex.Pattern;

class AccountFocusChecker implements OnFocusChangeListener {
    final LoginDialogModel loginModel;

    AccountFocusChecker(LoginDialogModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String account = ((EditText) view).getText().toString().trim();
        // This runs whether focus is gained or lost, since hasFocus is not read; the trimmed text
        // must be 6 to 15 ASCII letters or digits, so "user123" is checked while "abc12" or
        // "user_1" only gets the toast.
        if (Pattern.compile("^[a-zA-Z0-9]{6,15}$").matcher(account).matches()) {
            CheckAccountRequest request = new CheckAccountRequest();
            request.postClient = new SignedPostRequest();
            request.context = LoginDialogModel.context;
            request.checkAccount(account);
        } else {
            ToastUtils.show(LoginDialogModel.context, "请输入6-15位数字或英文字母");
        }

    }
}
