package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.MCApiAccessor;

class ExitRetryClickListener
        implements OnClickListener {

    private final Dialog dialog;
    private final GPExitResult result;

    ExitRetryClickListener(Dialog dialog, GPExitResult result) {
        this.dialog = dialog;
        this.result = result;
    }

    /**
     * Closes the dialog, marks the result with -3 (cancel uses -2), then notifies the exit
     * observer only if one is registered.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();

        result.mResultCode = -3;

        if (MCApiAccessor.getExitObsv() != null) {
            MCApiAccessor.getExitObsv().onExitFinish(result);
        }
    }

}
