package com.weldatra.paysdk.bean;

import android.view.View;
import android.widget.EditText;

/**
 * Focus listener tied to a LoginDialogModel; it fires both when the field gains focus and when it loses
 * it.
 */
class TextFocusListener implements View.OnFocusChangeListener {
    final LoginDialogModel owner;

    TextFocusListener(LoginDialogModel loginModel) {
        super();
        owner = loginModel;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String text = ((EditText) v).getText().toString().trim();
    }
}
