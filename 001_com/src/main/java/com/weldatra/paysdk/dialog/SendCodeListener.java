/*
 * Asks for a verification code. It first disables the get-code button and gives it the disabled
 * background, then passes the view, the trimmed account text and the owner's listener to the
 * owner's callback.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.utils.ResourceUtils;

class SendCodeListener implements View.OnClickListener {

    final PlatformRegisterDialog owner;

    SendCodeListener(PlatformRegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled even when no callback is set; RegisterMessageHandler enables it
        // again when it receives "0".
        owner.getCodeButton.setEnabled(false);
        owner.getCodeButton.setBackgroundResource(ResourceUtils.getResId(LoginDialogModel.context, "drawable", "mc_login_reg_phone_num_disable"));
        if (owner.callback != null) {
            owner.callback.onViewEvent(
                    v,
                    owner.accountField.getText().toString().trim(),
                    owner.listener
            );
        }
    }
}
