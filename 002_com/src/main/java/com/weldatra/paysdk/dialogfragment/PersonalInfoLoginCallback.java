/*
 * Receives the login outcome for PersonalInfoDialogFragment: success requests the account info,
 * while failure shows a toast and then dismisses the fragment.
 */
package com.weldatra.paysdk.dialogfragment;

import android.widget.Toast;

import com.weldatra.paysdk.bean.LoginResultCallback;

class PersonalInfoLoginCallback implements LoginResultCallback {
    final PersonalInfoDialogFragment personalInfoFragment;

    PersonalInfoLoginCallback(PersonalInfoDialogFragment fragment) {
        this.personalInfoFragment = fragment;
    }

    @Override
    public void onResult(boolean loginSuccess) {
        if (loginSuccess) {
            personalInfoFragment.requestAccountInfo();
        } else {
            Toast.makeText(personalInfoFragment.context, "获取个人信息失败,请登录", Toast.LENGTH_SHORT).show();
            personalInfoFragment.dismiss();
        }
    }
}
