/*
 * Ok handler for the dialog from createExitDialog. It closes the dialog, marks the result with
 * code -2, and reports it to the observer given at construction; when that observer is null, the
 * exit goes unreported.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.view.View;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.IGPExitObsv;

class ExitOkListener implements View.OnClickListener {

    private final Dialog exitDialog;
    private final GPExitResult exitResult;
    private final IGPExitObsv exitObsv;

    ExitOkListener(Dialog dialog, GPExitResult exitResult, IGPExitObsv exitObsv) {
        this.exitDialog = dialog;
        this.exitResult = exitResult;
        this.exitObsv = exitObsv;
    }

    public void onClick(View view) {
        this.exitDialog.dismiss();
        this.exitResult.mResultCode = -2;
        if (exitObsv != null) {
            exitObsv.onExitFinish(this.exitResult);
        }
    }
}
