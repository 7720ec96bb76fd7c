/*
 * Handles the cancel button of the prompt built by showAlertDialog. It always closes the prompt
 * first, then opens the phone-binding dialog, does nothing more, or opens the login dialog with
 * the stored user observer, as chosen in onClick.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.weldatra.open.IGPUserObsv;
import com.weldatra.paysdk.bean.LoginDialogModel;

class ExitCancelListener implements View.OnClickListener {
    private final Dialog exitDialog;
    private final Context context;
    private final String type;
    private final IGPUserObsv userObsv;
    private final Boolean offerBind;

    ExitCancelListener(Boolean offerBind, Dialog dialog, Context context, String type, IGPUserObsv userObsv) {
        this.offerBind = offerBind;
        this.exitDialog = dialog;
        this.context = context;
        this.type = type;
        this.userObsv = userObsv;
    }

    public void onClick(View view) {
        // offerBind wins over type: true opens phone binding. Otherwise type "1" only closes, and
        // any other type reopens login with userObsv.
        if (this.offerBind) {
            this.exitDialog.dismiss();
            // The binding dialog is built from the context alone, without userObsv.
            new LoginDialogModel(this.context).showBindPhoneDialog();
        } else if (this.type.equals("1")) {
            this.exitDialog.dismiss();
        } else {
            this.exitDialog.dismiss();
            new LoginDialogModel(this.context, userObsv).showLoginDialog();
        }
    }
}
