/*
 * Click handler for the quick-register agreement controls: it flips the dialog's agreementChecked
 * flag, then redraws readCheckButton from the resulting value.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.bean.agreement.AgreementOpener;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.utils.ResourceUtils;

class QuickRegisterAgreementToggleListener implements OnClickListener {

    final PlatformQuickRegisterDialog dialog;

    QuickRegisterAgreementToggleListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {


        // For clicks on the agreement text this toggle is overridden just below, so that view can
        // only set the flag to true and never clear it.
        dialog.agreementChecked = !(dialog.agreementChecked);


        // Clicking the agreement text always marks it as agreed
        if (ResourceUtils.getIdByName(dialog.context, "id", "txt_mc_agreement") == v.getId()) {

            // For example, a flag that was true is flipped to false above and then restored to
            // true here.
            dialog.agreementChecked = true;

            // Each click on the agreement text also opens the agreement through AgreementOpener.
            AgreementOpener.openAgreement(dialog.context, AppConfig.getInstance().getIpAddress());

        }


        // The drawable is picked from the final flag value, so the checkbox always matches
        // agreementChecked after a click.
        if (dialog.agreementChecked) {


            dialog.readCheckButton.setBackgroundResource(ResourceUtils.getIdByName(dialog.context, "drawable", "mc_platform_login_seleceted"));

        } else {

            dialog.readCheckButton.setBackgroundResource(ResourceUtils.getIdByName(dialog.context, "drawable", "mc_platform_login_unseleceted"));

        }

    }

}
