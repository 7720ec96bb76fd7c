/*
 * Handles the get-code button of the registration dialog. It disables the button and swaps in the
 * disabled drawable, then hands the clicked view, the trimmed account text and the dialog's
 * listener to the callback. With no callback, the button still stays disabled.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.utils.ResourceUtils;

class RegisterSendCodeListener implements View.OnClickListener {

    final PlatformRegisterDialog dialog;

    RegisterSendCodeListener(PlatformRegisterDialog platformRegisterDialog) {
        this.dialog = platformRegisterDialog;
    }

    public void onClick(View view) {
        this.dialog.getCodeButton.setEnabled(false);
        this.dialog.getCodeButton.setBackgroundResource(ResourceUtils.getResourceId(LoginDialogModel.context, "drawable", "mc_login_reg_phone_num_disable"));
        if (this.dialog.callback != null) {
            this.dialog.callback.onViewEvent(view, this.dialog.accountField.getText().toString().trim(), this.dialog.listener);
        }
    }
}
