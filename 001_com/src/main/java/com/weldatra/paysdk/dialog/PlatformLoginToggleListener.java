package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.utils.ResourceUtils;

class PlatformLoginToggleListener implements OnClickListener {

    final PlatformLoginDialog dialog;

    PlatformLoginToggleListener(PlatformLoginDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        // Flips savePassword. The checkbox drawable is then picked from the new value, so it always
        // mirrors dialog.savePassword. Resources resolve through LoginDialogModel.context.
        dialog.savePassword = !(dialog.savePassword);


        if (dialog.savePassword) {

            dialog.savePasswordCheckBox.setBackgroundResource(ResourceUtils.getIdByName(LoginDialogModel.context, "drawable", "mc_platform_login_seleceted"));
        } else {

            dialog.savePasswordCheckBox.setBackgroundResource(ResourceUtils.getIdByName(LoginDialogModel.context, "drawable", "mc_platform_login_unseleceted"));

        }

    }

}
