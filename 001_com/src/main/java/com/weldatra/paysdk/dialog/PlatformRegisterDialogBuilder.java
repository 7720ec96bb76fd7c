package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.callback.MultiActionCallback;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.view.manager.DialogManager;

/**
 * Collects listeners and hands them to a new dialog on every show.
 */
public class PlatformRegisterDialogBuilder {

    /**
     * This same Bundle is handed to every dialog built here.
     */
    private Bundle arguments = new Bundle();
    private DialogInterface.OnKeyListener keyListener;
    private MultiActionCallback callback ;
    private View.OnClickListener registerListener ;
    private View.OnClickListener loginListener ;
    private View.OnFocusChangeListener focusListener;

    public PlatformRegisterDialogBuilder setLoginListener(View.OnClickListener loginListener) {
        this.loginListener = loginListener;
        return this ;
    }

    public PlatformRegisterDialogBuilder setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        return this;
    }

    public PlatformRegisterDialogBuilder setCallback(MultiActionCallback callback) {
        this.callback = callback;
        return this ;
    }

    public PlatformRegisterDialogBuilder setRegisterListener(View.OnClickListener registerListener) {
        this.registerListener = registerListener;
        return this;
    }

    public PlatformRegisterDialogBuilder setFocusListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
        return this;
    }

    /**
     * The listeners are copied at build time. Changing the builder afterwards does not affect a
     * dialog that is already shown.
     */
    private PlatformRegisterDialog build(Context context){
        PlatformRegisterDialog dialog = new PlatformRegisterDialog(LoginModel.appContext);
        dialog.setArguments(this.arguments);
        dialog.setKeyListener(this.keyListener);
        dialog.setCallback(this.callback);
        dialog.setRegisterListener(this.registerListener);
        dialog.setLoginListener(this.loginListener);
        dialog.setFocusListener(this.focusListener);
        return dialog;
    }

    public PlatformRegisterDialog show(Context context, FragmentManager fragmentManager){
        // With no fragment manager nothing is shown and null is returned, so callers must check
        // the result.
        if (fragmentManager == null) {
            MCLog.e("PlatformRegisterDialog", "show error : fragment manager is null.");
            return null;
        }
        PlatformRegisterDialog dialog = this.build(LoginModel.appContext);
        MCLog.d("PlatformRegisterDialog" , "show SelectPTBTypeDialog.");
        // show only commits a transaction. The view, and so the edit fields, do not exist yet when
        // this returns.
        dialog.show(fragmentManager, "PlatformRegisterDialog");
        // Pushed onto manager stack 1. The close and back paths remove it again.
        DialogManager.get(1).getStack().add(
                dialog);
        return dialog;
    }
}
