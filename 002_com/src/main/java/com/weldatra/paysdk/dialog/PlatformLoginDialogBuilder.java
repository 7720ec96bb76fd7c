/*
 * Builds and shows the platform login dialog. Setters put the account and password text into a
 * Bundle and keep the key listener, the FlaggedStringCallback and four click listeners in fields.
 * show creates a PlatformLoginDialog, hands it every stored value and adds it through a fragment
 * transaction. Both building and showing use LoginDialogModel.context rather than the context the
 * caller passes, so that static must already hold a context.
 */
package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.weldatra.paysdk.bean.LoginDialogModel;
import com.weldatra.paysdk.callback.FlaggedStringCallback;
import com.weldatra.paysdk.utils.MCLog;

/**
 * Collects the login dialog's arguments and listeners. Setters return this for chaining, and
 * nothing is built until show.
 */
public class PlatformLoginDialogBuilder {
    /**
     * The keys written here are "mc_account" and "mc_password". This same Bundle object becomes
     * the dialog's arguments in buildDialog.
     */
    private Bundle args = new Bundle();
    private DialogInterface.OnKeyListener keyListener;

    /**
     * setCallback and setLoginCallback both write this field, so whichever is called last wins.
     */
    private FlaggedStringCallback callback;

    private View.OnClickListener forgetPasswordListener;
    private View.OnClickListener registerListener;
    private View.OnClickListener quickRegisterListener;
    private View.OnClickListener contactListener;

    /**
     * Starts with an empty Bundle and every listener null.
     */
    public PlatformLoginDialogBuilder() {
    }

    public PlatformLoginDialogBuilder setAccount(CharSequence text) {
        // Stored under "mc_account" in the dialog arguments; a repeat call overwrites it.
        args.putCharSequence("mc_account", text);
        return this;
    }

    /**
     * Stored under "mc_password" in the same Bundle as the account, and a repeat call overwrites
     * it.
     */
    public PlatformLoginDialogBuilder setPassword(CharSequence text) {
        args.putCharSequence("mc_password", text);
        return this;
    }

    public PlatformLoginDialogBuilder setKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
        return this;
    }


    public PlatformLoginDialogBuilder setCallback(FlaggedStringCallback callback) {
        this.callback = callback;
        return this;
    }

    public PlatformLoginDialogBuilder setLoginCallback(FlaggedStringCallback loginCallback) {
        this.callback = loginCallback;
        return this;
    }

    public PlatformLoginDialogBuilder setRegisterListener(View.OnClickListener registerListener) {
        this.registerListener = registerListener;
        return this;
    }

    public PlatformLoginDialogBuilder setQuickRegisterListener(View.OnClickListener quickRegisterListener) {
        this.quickRegisterListener = quickRegisterListener;
        return this;
    }

    public PlatformLoginDialogBuilder setForgetPasswordListener(View.OnClickListener forgetPasswordListener) {
        this.forgetPasswordListener = forgetPasswordListener;
        return this;
    }

    public PlatformLoginDialogBuilder setContactListener(View.OnClickListener contactListener) {
        this.contactListener = contactListener;
        return this;
    }

    /**
     * All builder state is handed to a fresh dialog, and unset listeners are passed as null.
     */
    private PlatformLoginDialog buildDialog(Context context) {
        // The dialog is constructed with LoginDialogModel.context, not the context parameter.
        PlatformLoginDialog dialog = new PlatformLoginDialog(LoginDialogModel.context);
        dialog.setArguments(args);
        dialog.setKeyListener(keyListener);
        dialog.setCallback(callback);

        dialog.setForgetPasswordListener(forgetPasswordListener);


        dialog.setRegisterListener(registerListener);
        dialog.setQuickRegisterListener(quickRegisterListener);
        dialog.setContactListener(contactListener);

        return dialog;
    }

    public PlatformLoginDialog show(Context context, FragmentManager manager) {

        // With no manager nothing is shown and null is returned, so callers must check the result.
        if (manager == null) {
            MCLog.e("PlatformLogin", "show error : fragment manager is null.");
            return null;
        }

        // The caller's context is not forwarded here, because buildDialog receives
        // LoginDialogModel.context instead.
        PlatformLoginDialog dialog = buildDialog(LoginDialogModel.context);
        MCLog.d("PlatformLogin", "show SelectPTBTypeDialog.");

        FragmentTransaction ft = manager.beginTransaction();
        // Adding with tag "PlatformLogin" lets findFragmentByTag find the dialog, and show makes
        // it visible in the same transaction.
        ft.add(dialog, "PlatformLogin");
        ft.show(dialog);
        // commitAllowingStateLoss lets show run after the host saved its state, at the cost of the
        // dialog possibly not being restored.
        ft.commitAllowingStateLoss();

        // The transaction commits asynchronously, so the returned dialog may not be attached or on
        // screen yet.
        return dialog;
    }

}
