/*
 * Opens the user agreement through AgreementOpener, using LoginDialogModel.context and the address
 * from AppConfig.getInstance().getIpAddress(). The clicked view does not affect the result.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.bean.agreement.AgreementOpener;
import com.weldatra.paysdk.config.AppConfig;

class RegisterAgreementClickListener implements View.OnClickListener {
    final PlatformRegisterDialog dialog;

    RegisterAgreementClickListener(PlatformRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AgreementOpener.openAgreement(LoginDialogModel.context, AppConfig.getInstance().getIpAddress());
    }
}
