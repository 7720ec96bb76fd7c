package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.bean.event.EventReporter;
import com.weldatra.paysdk.config.MCHConstant;
import com.weldatra.paysdk.utils.ResourceUtils;

class QuickRegisterAgreementToggleListener implements OnClickListener {

    final PlatformQuickRegisterDialog dialog;

    QuickRegisterAgreementToggleListener(PlatformQuickRegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {


        // Every click flips the flag first. A click on the agreement text then forces it back to
        // true, so that view can only agree.
        dialog.agreed = !(dialog.agreed);


        // Clicking the agreement text always marks it as agreed
        if (ResourceUtils.getIdByName(dialog.context, "id", "txt_mc_agreement") == v.getId()) {

            dialog.agreed = true;

            // Each click on the agreement text also sends a report through EventReporter.
            EventReporter.report(dialog.context, MCHConstant.getInstance().getIpAddress());

        }


        if (dialog.agreed) {


            dialog.readCheckButton.setBackgroundResource(ResourceUtils.getIdByName(dialog.context, "drawable", "mc_platform_login_seleceted"));

        } else {

            dialog.readCheckButton.setBackgroundResource(ResourceUtils.getIdByName(dialog.context, "drawable", "mc_platform_login_unseleceted"));

        }

    }

}
