package com.weldatra.paysdk.bean;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the quick register dialog.
 */
class ShowQuickRegisterListener implements OnClickListener {
    final LoginModel2 loginModel;

    ShowQuickRegisterListener(LoginModel2 loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void onClick(View view) {
        this.loginModel.showQuickRegisterDialog();
    }
}
