/*
 * Collects listeners for the platform registration dialog, then creates and shows it. Each setter
 * stores one value and returns the builder so calls can be chained. show builds a
 * PlatformRegisterDialog from LoginDialogModel's shared context, copies the stored bundle and
 * listeners into it, shows it under a fixed tag, and registers it with the TimeFactory timer
 * source.
 */
package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.callback.LoginEventListener;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.view.util.TimeFactory;

public class PlatformRegisterDialogBuilder {
    /**
     * No setter fills this Bundle, so the dialog receives it as created here.
     */
    private Bundle arguments = new Bundle();
    private LoginEventListener callback;
    private View.OnClickListener quickRegisterListener;
    private DialogInterface.OnKeyListener keyListener;
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener toLoginListener;

    public PlatformRegisterDialogBuilder setQuickRegisterListener(View.OnClickListener quickRegisterListener) {
        this.quickRegisterListener = quickRegisterListener;
        return this ;
    }

    public PlatformRegisterDialogBuilder setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        return this;
    }

    public PlatformRegisterDialogBuilder setCallback(LoginEventListener callback) {
        this.callback = callback;
        return this;
    }

    public PlatformRegisterDialogBuilder setFocusListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
        return this;
    }

    /**
     * Writes the same field as setQuickRegisterListener, so whichever of the two runs last is what
     * the dialog gets.
     */
    public PlatformRegisterDialogBuilder setConfirmListener(View.OnClickListener quickRegisterListener) {
        this.quickRegisterListener = quickRegisterListener;
        return this;
    }

    public PlatformRegisterDialogBuilder setToLoginListener(View.OnClickListener toLoginListener) {
        this.toLoginListener = toLoginListener;
        return this;
    }

    private PlatformRegisterDialog buildDialog(Context context) {
        // The dialog is built from the static LoginDialogModel.context, which must already be set.
        PlatformRegisterDialog dialog = new PlatformRegisterDialog(LoginDialogModel.context);
        dialog.setArguments(this.arguments);
        dialog.setKeyListener(this.keyListener);
        dialog.setCallback(this.callback);
        dialog.setToLoginListener(this.toLoginListener);
        dialog.setQuickRegisterListener(this.quickRegisterListener);
        dialog.setFocusListener(this.focusListener);
        return dialog;
    }

    public PlatformRegisterDialog show(Context context, FragmentManager fragmentManager) {
        // A null manager logs an error and returns null, with nothing built or registered.
        if (fragmentManager == null) {
            MCLog.e("PlatformRegisterDialog", "show error : fragment manager is null.");
            return null;
        }
        PlatformRegisterDialog dialog = buildDialog(LoginDialogModel.context);
        MCLog.d("PlatformRegisterDialog", "show SelectPTBTypeDialog.");
        dialog.show(fragmentManager, "PlatformRegisterDialog");
        // Registration happens after show; RegisterBackKeyListener unregisters the dialog when
        // back closes it.
        TimeFactory.creator(1).getTimeChange().register(dialog);
        return dialog;
    }
}
