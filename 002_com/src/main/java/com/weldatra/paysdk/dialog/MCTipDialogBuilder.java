/*
 * Collects the message into one Bundle and attaches it as the arguments of a new MCTipDialog when
 * show is called. Repeated setMessage calls overwrite the same key.
 */
package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import com.weldatra.paysdk.utils.MCLog;

/**
 * Builds and shows an MCTipDialog with the given message.
 */
public class MCTipDialogBuilder {

    /**
     * Starts empty, so calling show without setMessage gives the dialog no message string.
     */
    private Bundle arguments = new Bundle();

    public MCTipDialogBuilder setMessage(String message) {
        this.arguments.putString(MCTipDialog.KEY_MESSAGE, message);
        // Returns this so calls chain, as in new
        // MCTipDialogBuilder().setMessage(text).show(context, fm).
        return this;
    }

    /**
     * Returns null and builds nothing when fm is null. Otherwise it adds the dialog under the tag
     * "MCTipDialog".
     */
    public MCTipDialog show(Context context, FragmentManager fm) {
        if (fm == null) {
            MCLog.e("MCTipDialog", "show error : fragment manager is null.");
            return null;
        }
        MCTipDialog tipDialog = new MCTipDialog();
        tipDialog.setArguments(this.arguments);
        tipDialog.show(fm, "MCTipDialog");
        return tipDialog;
    }
}
