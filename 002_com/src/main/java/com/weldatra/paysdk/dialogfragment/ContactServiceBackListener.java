/*
 * Back-button listener for the contact service screen. Its only state is the fragment whose
 * fragmentManager it pops.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;

/**
 * Back undoes the most recent back-stack transaction on fragmentManager.
 */
class ContactServiceBackListener implements View.OnClickListener {

    final ContactServiceDialogFragment fragment;

    ContactServiceBackListener(ContactServiceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // One entry is popped per click. The fragment manager runs the pop asynchronously.
        fragment.fragmentManager.popBackStack();
    }
}
