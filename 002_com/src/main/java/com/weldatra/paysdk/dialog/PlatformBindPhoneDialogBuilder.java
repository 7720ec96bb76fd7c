/*
 * Collects an optional key listener and click listener. On show it creates a new
 * PlatformBindPhoneDialog, hands it those listeners and the builder's Bundle as arguments, and
 * shows it through a FragmentManager. Setters return the builder for chaining, and listeners that
 * are not set are passed as null.
 */
package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.weldatra.paysdk.utils.MCLog;

public class PlatformBindPhoneDialogBuilder {

    /**
     * Nothing in this class adds to it, so every dialog this builder builds gets the same empty
     * Bundle.
     */
    private Bundle arguments = new Bundle();
    private DialogInterface.OnKeyListener keyListener;
    private View.OnClickListener clickListener;

    public PlatformBindPhoneDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.keyListener = onKeyListener;
        return this;
    }

    public PlatformBindPhoneDialogBuilder setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        return this;
    }

    private PlatformBindPhoneDialog buildDialog(Context context) {
        PlatformBindPhoneDialog
                platformBindPhoneDialog = new PlatformBindPhoneDialog(context);
        platformBindPhoneDialog.setArguments(this.arguments);
        platformBindPhoneDialog.setOnClickListener(this.clickListener);
        platformBindPhoneDialog.setOnKeyListener(this.keyListener);
        return platformBindPhoneDialog;
    }

    public PlatformBindPhoneDialog show(Context context, FragmentManager fm) {
        // A null FragmentManager only logs an error and returns null; no dialog is built, so
        // callers must check the result.
        if (fm == null) {
            MCLog.e("PlatformBingPhoneDialog", "show error : fragment manager is null.");
            return null;
        }
        PlatformBindPhoneDialog
                platformBindPhoneDialog = buildDialog(context);
        MCLog.d("PlatformBingPhoneDialog", "show SelectPTBTypeDialog.");
        // Shown under the fixed fragment tag PlatformBingPhoneDialog, which can be used to look
        // the dialog up later.
        platformBindPhoneDialog.show(fm, "PlatformBingPhoneDialog");
        return platformBindPhoneDialog;
    }
}
