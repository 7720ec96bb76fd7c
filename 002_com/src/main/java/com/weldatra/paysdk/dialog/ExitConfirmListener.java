/*
 * Handles the ok button of showAlertDialog's prompt. It closes the dialog, sets the shared
 * result's code to -2, and passes the result to the exit observer held by ApiCallback, if one is
 * registered at click time.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.view.View;

import com.weldatra.open.ApiCallback;
import com.weldatra.open.GPExitResult;

class ExitConfirmListener implements View.OnClickListener {

    private final Dialog exitDialog;
    private final GPExitResult exitResult;

    ExitConfirmListener(Dialog dialog, GPExitResult exitResult) {
        this.exitDialog = dialog;
        this.exitResult = exitResult;
    }

    public void onClick(View view) {
        this.exitDialog.dismiss();
        this.exitResult.mResultCode = -2;
        if (ApiCallback.getExitObsv() != null) {
            ApiCallback.getExitObsv().onExitFinish(this.exitResult);
        }
    }
}
