package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.bean.agreement.AgreementOpener;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.utils.ResourceUtils;

class AgreementClickListener implements View.OnClickListener {

    final PlatformRegisterDialog owner;

    AgreementClickListener(PlatformRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Every click flips agreed. A click on the agreement text then forces it to true and
        // opens the agreement, so that path never leaves it unchecked.
        owner.agreed = !owner.agreed;
        if (ResourceUtils.getResId(LoginDialogModel.context, "id", "txt_mc_agreement") == v.getId()) {
            owner.agreed = true;
            AgreementOpener.openAgreement(LoginDialogModel.context, AppConfig.getInstance().getIpAddress());
        }
        // The toggle drawable always follows agreed.
        if (owner.agreed) {
            owner.readButton.setBackgroundResource(ResourceUtils.getResId(LoginDialogModel.context, "drawable", "mc_platform_login_seleceted"));
        } else {
            owner.readButton.setBackgroundResource(ResourceUtils.getResId(LoginDialogModel.context, "drawable", "mc_platform_login_unseleceted"));
        }
    }
}
