/*
 * Back button for the bind-phone flow that pops the fragment manager's back stack rather than
 * dismissing the dialog.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;

/**
 * Back undoes the most recent back-stack transaction on fragmentManager.
 */
class BindPhoneBackListener implements View.OnClickListener {

    final BindPhoneDialogFragment fragment;

    BindPhoneBackListener(BindPhoneDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // popBackStack is asynchronous, so the pop takes effect when the manager next runs its
        // pending transactions.
        fragment.fragmentManager.popBackStack();
    }
}
