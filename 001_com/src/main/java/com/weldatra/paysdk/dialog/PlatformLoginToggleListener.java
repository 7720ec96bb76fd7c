package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.utils.ResourceUtils;

class PlatformLoginToggleListener implements OnClickListener {

    final PlatformLoginDialog dialog;

    PlatformLoginToggleListener(PlatformLoginDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        // Flips agreement. The checkbox drawable is then picked from the new value, so it always
        // mirrors dialog.agreed. Resources resolve through LoginModel.appContext.
        dialog.agreed = !(dialog.agreed);


        if (dialog.agreed) {

            dialog.readCheckButton.setBackgroundResource(ResourceUtils.getIdByName(LoginModel.appContext, "drawable", "mc_platform_login_seleceted"));
        } else {

            dialog.readCheckButton.setBackgroundResource(ResourceUtils.getIdByName(LoginModel.appContext, "drawable", "mc_platform_login_unseleceted"));

        }

    }

}
