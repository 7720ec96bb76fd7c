/*
 * Click listener that closes the given dialog and reports GPSDKExitResultCodeExitGame through the
 * GPExitResult it was given. The code is written into that shared object before the exit observer
 * is called, so whoever holds the result sees the new code.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.MCApiAccessor;

class ExitGameClickListener
        implements OnClickListener {

    private final Dialog dialog;
    private final GPExitResult result;

    ExitGameClickListener(Dialog dialog, GPExitResult result) {
        this.dialog = dialog;
        this.result = result;
    }

    /**
     * Closes the dialog, marks the result as exit game (-2), then notifies the exit observer
     * only if one is registered.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();

        result.mResultCode = GPExitResult.GPSDKExitResultCodeExitGame;

        // getExitObsv is read twice; the check keeps a missing observer from throwing.
        if (MCApiAccessor.getExitObsv() != null) {
            MCApiAccessor.getExitObsv().onExitFinish(result);
        }
    }

}
