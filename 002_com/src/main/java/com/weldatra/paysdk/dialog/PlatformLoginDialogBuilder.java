package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.weldatra.paysdk.bean.LoginModel2;
import com.weldatra.paysdk.callback.LoginCallback;
import com.weldatra.paysdk.utils.MCLog;

public class PlatformLoginDialogBuilder {
    private Bundle args = new Bundle();
    private DialogInterface.OnKeyListener keyListener;

    private LoginCallback callback;

    private View.OnClickListener primaryListener;
    private View.OnClickListener secondaryListener;
    private View.OnClickListener tertiaryListener;
    private View.OnClickListener quaternaryListener;

    public PlatformLoginDialogBuilder setAccount(CharSequence text) {
        args.putCharSequence("mc_account", text);
        return this;
    }

    public PlatformLoginDialogBuilder setPassword(CharSequence text) {
        args.putCharSequence("mc_password", text);
        return this;
    }

    public PlatformLoginDialogBuilder setKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
        return this;
    }


    public PlatformLoginDialogBuilder setCallback(LoginCallback callback) {
        this.callback = callback;
        return this;
    }

    public PlatformLoginDialogBuilder setSecondaryListener(View.OnClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
        return this;
    }

    public PlatformLoginDialogBuilder setTertiaryListener(View.OnClickListener tertiaryListener) {
        this.tertiaryListener = tertiaryListener;
        return this;
    }

    public PlatformLoginDialogBuilder setPrimaryListener(View.OnClickListener primaryListener) {
        this.primaryListener = primaryListener;
        return this;
    }

    public PlatformLoginDialogBuilder setQuaternaryListener(View.OnClickListener quaternaryListener) {
        this.quaternaryListener = quaternaryListener;
        return this;
    }

    private PlatformLoginDialog buildDialog(Context context) {
        PlatformLoginDialog dialog = new PlatformLoginDialog(LoginModel2.context);
        dialog.setArguments(args);
        dialog.setKeyListener(keyListener);
        dialog.setCallback(callback);

        dialog.setRegisterClickListener(primaryListener);


        dialog.setQuickClickListener(secondaryListener);
        dialog.setContactClickListener(tertiaryListener);
        dialog.setForgetPwdClickListener(quaternaryListener);

        return dialog;
    }

    public PlatformLoginDialog show(Context context, FragmentManager manager) {

        if (manager == null) {
            MCLog.e("PlatformLogin", "show error : fragment manager is null.");
            return null;
        }

        PlatformLoginDialog dialog = buildDialog(LoginModel2.context);
        MCLog.d("PlatformLogin", "show SelectPTBTypeDialog.");

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(dialog, "PlatformLogin");
        ft.show(dialog);
        ft.commitAllowingStateLoss();

        return dialog;
    }

}
