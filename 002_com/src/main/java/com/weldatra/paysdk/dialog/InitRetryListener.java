/*
 * Retry handler for the cancel button of createExitDialog. It starts SDK initialisation again
 * through MCApiFactory with the same context and init observer, and only then closes the dialog.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.weldatra.open.IGPSDKInitObsv;
import com.weldatra.open.MCApiFactory;

class InitRetryListener implements View.OnClickListener {

    private final Dialog exitDialog;
    private final Context context;
    private final IGPSDKInitObsv sdkInitObsv;

    InitRetryListener(Context context, IGPSDKInitObsv sdkInitObsv, Dialog dialog) {
        this.context = context;
        this.sdkInitObsv = sdkInitObsv;
        this.exitDialog = dialog;
    }

    public void onClick(View view) {
        MCApiFactory.getMCApi().init(context, sdkInitObsv);
        this.exitDialog.dismiss();
    }
}
