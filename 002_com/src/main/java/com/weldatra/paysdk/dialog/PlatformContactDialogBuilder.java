/*
 * Collects an optional key listener and click listener. On show it creates a new
 * PlatformContactDialog with them and the builder's Bundle as arguments, then shows it under the
 * fixed tag PlatformContactDialog. Setters return the builder so calls can be chained.
 */
package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.weldatra.paysdk.utils.MCLog;

public class PlatformContactDialogBuilder {

    /**
     * Nothing in this class adds to it, so each dialog built receives this same empty Bundle.
     */
    private Bundle arguments = new Bundle();
    private DialogInterface.OnKeyListener keyListener;
    private View.OnClickListener clickListener;

    public PlatformContactDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.keyListener = onKeyListener;
        return this;
    }

    public PlatformContactDialogBuilder setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        return this;
    }

    private PlatformContactDialog buildDialog(Context context) {
        PlatformContactDialog platformContactDialog = new PlatformContactDialog(
                context);
        platformContactDialog.setArguments(this.arguments);
        platformContactDialog.setClickListener(this.clickListener);
        platformContactDialog.setKeyListener(this.keyListener);
        return platformContactDialog;
    }

    public PlatformContactDialog show(Context context, FragmentManager fm) {
        // A null FragmentManager only logs an error and returns null without creating a dialog, so
        // callers must check the result.
        if (fm == null) {
            MCLog.e("PlatformContactDialog", "show error : fragment manager is null.");
            return null;
        }
        PlatformContactDialog platformContactDialog = buildDialog(context);
        MCLog.d("PlatformContactDialog", "show SelectPTBTypeDialog.");
        // A new dialog is built on every call, so calling show twice adds two dialogs under the
        // same tag.
        platformContactDialog.show(fm, "PlatformContactDialog");
        return platformContactDialog;
    }
}
