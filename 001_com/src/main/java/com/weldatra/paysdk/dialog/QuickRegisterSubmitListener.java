/*
 * Submits quick registration: without a checked agreement it shows a toast and stops, otherwise it
 * passes the account and password text to the dialog's callback.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.ToastUtils;

class QuickRegisterSubmitListener implements OnClickListener {

    final PlatformQuickRegisterDialog dialog;

    QuickRegisterSubmitListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!dialog.agreementChecked) {

            ToastUtils.show(dialog.context, "请先阅读用户注册许可协议");
            return;
        }

        if (dialog.callback != null) {
            // The texts are passed untrimmed, and the last two arguments are always empty strings.
            dialog.callback.onRegisterSubmit(dialog.accountEdit.getText().toString(), dialog.passwordEdit.getText().toString(), "", "");
        }
    }

}
