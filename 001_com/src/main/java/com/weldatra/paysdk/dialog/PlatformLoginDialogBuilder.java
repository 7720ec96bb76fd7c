package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface.OnKeyListener;
import android.os.Bundle;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.callback.FlaggedStringCallback;
import com.weldatra.paysdk.utils.MCLog;

/**
 * Collects the login dialog's arguments and listeners. Setters return this for chaining, and
 * nothing is built until show.
 */
public class PlatformLoginDialogBuilder {

    private Bundle arguments = new Bundle();
    private OnKeyListener keyListener;

    private OnClickListener forgetClickListener;
    private FlaggedStringCallback loginCallback;
    private OnClickListener registerClickListener;
    private OnClickListener loginClickListener;

    public PlatformLoginDialogBuilder() {
    }

    public PlatformLoginDialogBuilder setAccount(CharSequence account) {
        // Stored under "mc_account" in the dialog arguments; a repeat call overwrites it.
        arguments.putCharSequence("mc_account", account);
        return this;
    }


    public PlatformLoginDialogBuilder setPassword(CharSequence password) {
        arguments.putCharSequence("mc_password", password);
        return this;
    }

    public PlatformLoginDialogBuilder setKeyListener(OnKeyListener l) {
        keyListener = l;
        return this;
    }

    public PlatformLoginDialogBuilder setLoginCallback(FlaggedStringCallback loginCallback) {
        this.loginCallback = loginCallback;
        return this;
    }


    public PlatformLoginDialogBuilder setRegisterClickListener(OnClickListener mListener) {
        registerClickListener = mListener;
        return this;
    }


    public PlatformLoginDialogBuilder setForgetClickListener(OnClickListener mListener) {
        forgetClickListener = mListener;
        return this;
    }


    public PlatformLoginDialogBuilder setLoginClickListener(OnClickListener mListener) {
        loginClickListener = mListener;
        return this;
    }

    /**
     * All builder state is handed to a fresh dialog, and unset listeners are passed as null.
     */
    private PlatformLoginDialog createDialog(Context context) {
        PlatformLoginDialog dialog = new PlatformLoginDialog(LoginModel.appContext);
        dialog.setArguments(arguments);
        dialog.setKeyListener(keyListener);
        dialog.setLoginCallback(loginCallback);
        dialog.setLoginClickListener(loginClickListener);
        dialog.setRegisterClickListener(registerClickListener);
        dialog.setForgetClickListener(forgetClickListener);
        return dialog;
    }


    public PlatformLoginDialog show(Context context, FragmentManager manager) {

        // With no manager nothing is shown and null is returned, so callers must check the result.
        if (manager == null) {
            MCLog.e("PlatformLogin", "show error : fragment manager is null.");
            return null;
        }

        PlatformLoginDialog dialog = createDialog(LoginModel.appContext);

        MCLog.d("PlatformLogin", "show SelectPTBTypeDialog.");


        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialog, "PlatformLogin");
        transaction.show(dialog);
        // commitAllowingStateLoss lets show run after the host saved its state, at the cost of the
        // dialog possibly not being restored.
        transaction.commitAllowingStateLoss();
        return dialog;
    }

}
