/*
 * The close button finishes the whole hosting activity instead of dismissing only the
 * forget-password dialog.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;

/**
 * 忘记密码对话框关闭按钮监听器
 */
class ForgetPasswordCloseListener implements View.OnClickListener {

    private final PlatformForgetPasswordDialog dialog;

    ForgetPasswordCloseListener(PlatformForgetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getActivity().finish();
    }
}
