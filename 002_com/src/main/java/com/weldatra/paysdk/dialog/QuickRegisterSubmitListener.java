package com.weldatra.paysdk.dialog;

import android.view.View;

class QuickRegisterSubmitListener implements View.OnClickListener {
    final PlatformQuickRegisterDialog dialog;

    QuickRegisterSubmitListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (null != dialog.callback) {
            dialog.callback.onRegister(dialog.accountEdit.getText().toString(), dialog.passwordEdit.getText().toString(), "", "");
        }
    }
}
