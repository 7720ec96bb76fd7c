package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.MCApiAccessor;

class ExitCancelClickListener
        implements OnClickListener {

    private final Dialog dialog;
    private final GPExitResult result;

    ExitCancelClickListener(Dialog dialog, GPExitResult result) {
        this.dialog = dialog;
        this.result = result;
    }

    /**
     * Closes the dialog, marks the result with -2 (retry uses -3), then notifies the exit observer
     * only if one is registered.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();

        result.mResultCode = -2;

        if (MCApiAccessor.getExitObsv() != null) {
            MCApiAccessor.getExitObsv().onExitFinish(result);
        }
    }

}
