/*
 * Collects arguments and listeners for the quick-register dialog and shows it. Text values go into
 * a Bundle under "mc_account" and "mc_password". The listeners and the LoginEventListener are kept
 * in fields. show passes all of them to a new PlatformQuickRegisterDialog and then calls
 * DialogFragment.show. Unlike the login builder, this one passes the caller's context on to the
 * dialog constructor.
 */
package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.weldatra.paysdk.callback.LoginEventListener;
import com.weldatra.paysdk.utils.MCLog;

public class PlatformQuickRegisterDialogBuilder {
    private Bundle args = new Bundle();
    private DialogInterface.OnKeyListener keyListener;

    private LoginEventListener callback;

    private View.OnClickListener loginListener;
    private View.OnClickListener registerListener;

    private View.OnFocusChangeListener focusListener;

    public PlatformQuickRegisterDialogBuilder setAccount(CharSequence text) {
        args.putCharSequence("mc_account", text);
        return this;
    }

    public PlatformQuickRegisterDialogBuilder setPassword(CharSequence text) {
        args.putCharSequence("mc_password", text);
        return this;
    }

    public PlatformQuickRegisterDialogBuilder setKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
        return this;
    }


    public PlatformQuickRegisterDialogBuilder setCallback(LoginEventListener callback) {
        this.callback = callback;
        return this;
    }


    public PlatformQuickRegisterDialogBuilder setLoginListener(View.OnClickListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }

    public PlatformQuickRegisterDialogBuilder setRegisterListener(View.OnClickListener registerListener) {
        this.registerListener = registerListener;
        return this;
    }

    public PlatformQuickRegisterDialogBuilder setFocusListener(
            View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
        return this;
    }

    private PlatformQuickRegisterDialog buildDialog(Context context) {
        PlatformQuickRegisterDialog dialog = new PlatformQuickRegisterDialog(context);
        dialog.setArguments(args);
        dialog.setKeyListener(keyListener);
        dialog.setCallback(callback);
        dialog.setLoginClickListener(loginListener);
        // registerListener goes in through setClickListener, while loginListener went in above
        // through setLoginClickListener.
        dialog.setClickListener(registerListener);
        dialog.setFocusChangeListener(focusListener);
        return dialog;
    }

    public PlatformQuickRegisterDialog show(Context context, FragmentManager manager) {

        // A null manager is logged and gives null with no dialog built, so callers must check the
        // result.
        if (manager == null) {
            MCLog.e("PlatformQuickRegisterDialog", "show error : fragment manager is null.");
            return null;
        }

        PlatformQuickRegisterDialog dialog = buildDialog(context);
        MCLog.d("PlatformQuickRegisterDialog", "show SelectPTBTypeDialog.");
        // DialogFragment.show commits its own transaction under the tag
        // "PlatformQuickRegisterDialog". Unlike the login builder, it does not allow state loss,
        // so calling it after the host has saved its state throws.
        dialog.show(manager, "PlatformQuickRegisterDialog");

        return dialog;
    }

}
