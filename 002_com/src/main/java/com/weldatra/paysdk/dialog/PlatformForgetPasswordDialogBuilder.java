/*
 * Collects an optional click listener and key listener. On show it creates a
 * PlatformForgetPasswordDialog, hands it the builder's argument Bundle and both listeners, and
 * shows it under the tag MCForgetPasswordActivity.
 */
package com.weldatra.paysdk.dialog;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.weldatra.paysdk.utils.MCLog;

/**
 * 平台忘记密码对话框构建器，用于构建和显示忘记密码对话框
 */
public class PlatformForgetPasswordDialogBuilder {

    private Bundle args;
    private View.OnClickListener clickListener;
    private DialogInterface.OnKeyListener keyListener;

    public PlatformForgetPasswordDialogBuilder() {
        // The same Bundle instance goes to every dialog this builder shows, because createDialog
        // passes args itself.
        this.args = new Bundle();
    }

    public PlatformForgetPasswordDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        this.keyListener = listener;
        return this;
    }

    public PlatformForgetPasswordDialogBuilder setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * Listeners may be null and are passed on as set.
     */
    private PlatformForgetPasswordDialog createDialog(Context context) {
        PlatformForgetPasswordDialog dialog = new PlatformForgetPasswordDialog(context);
        dialog.setArguments(args);
        dialog.setClickListener(clickListener);
        dialog.setKeyListener(keyListener);
        return dialog;
    }

    public PlatformForgetPasswordDialog show(Context context, FragmentManager fragmentManager) {
        // Without a FragmentManager nothing is created: the error is logged and the caller gets
        // null instead of a dialog.
        if (fragmentManager == null) {
            MCLog.e("MCForgetPasswordActivity", "show error : fragment manager is null.");
            return null;
        }
        PlatformForgetPasswordDialog dialog = createDialog(context);
        MCLog.d("MCForgetPasswordActivity", "show SelectPTBTypeDialog.");
        dialog.show(fragmentManager, "MCForgetPasswordActivity");
        return dialog;
    }
}
