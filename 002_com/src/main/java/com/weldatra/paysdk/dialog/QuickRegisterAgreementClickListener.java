/*
 * Opens the user agreement when tapped, passing the dialog's context and the IP address held by
 * the AppConfig singleton to AgreementOpener. The register dialog stays open.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.bean.agreement.AgreementOpener;
import com.weldatra.paysdk.config.AppConfig;

class QuickRegisterAgreementClickListener implements View.OnClickListener {
    final PlatformQuickRegisterDialog dialog;

    QuickRegisterAgreementClickListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The address is read at click time, so it reflects AppConfig's value at the moment of the
        // tap.
        AgreementOpener.openAgreement(dialog.context, AppConfig.getInstance().getIpAddress());
    }
}
