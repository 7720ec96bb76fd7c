/*
 * Exit button listener for the personal info page. Each click builds a confirm dialog through
 * DialogUtil, with ok wired to the fragment's exitListener, and shows it.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;

import com.weldatra.paysdk.dialog.DialogUtil;

/**
 * Exit button of the personal info page: asks first, and its ok runs the fragment's exit listener.
 */
class PersonalInfoExitAlertListener implements View.OnClickListener {
    final PersonalInfoDialogFragment personalInfoFragment;

    PersonalInfoExitAlertListener(PersonalInfoDialogFragment fragment) {
        personalInfoFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is stored on the fragment so the exit listener can cancel it later.
        personalInfoFragment.exitDialog = DialogUtil.createAlertDialog(personalInfoFragment.context,
                "提示", "退出系统", personalInfoFragment.context.getApplicationContext(),
                "确定", "取消", personalInfoFragment.exitListener);
        // A new dialog is built on every click, replacing the one stored on the fragment before.
        personalInfoFragment.exitDialog.show();
    }
}
