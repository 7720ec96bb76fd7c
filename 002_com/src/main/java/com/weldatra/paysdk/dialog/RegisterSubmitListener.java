package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.utils.DeviceInfo;

class RegisterSubmitListener implements View.OnClickListener {

    final PlatformRegisterDialog dialog;

    RegisterSubmitListener(PlatformRegisterDialog platformRegisterDialog) {
        this.dialog = platformRegisterDialog;
    }

    public void onClick(View view) {
        // Does nothing without a callback. The fourth argument is always an empty string here.
        if (this.dialog.callback != null) {
            this.dialog.callback.submit(this.dialog.accountField.getText().toString().trim(), String.valueOf(DeviceInfo.getDeviceId()), this.dialog.codeField.getText().toString().trim(), "");
        }
    }
}
