/*
 * Pops the back stack of the fragment manager held by AddPtbMoneyDialogFragment when the view it
 * listens to is clicked.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;

class AddPtbMoneyBackListener implements View.OnClickListener {
    final AddPtbMoneyDialogFragment fragment;

    AddPtbMoneyBackListener(AddPtbMoneyDialogFragment frg) {
        fragment = frg;
    }

    public void onClick(View v) {
        fragment.fragmentManager.popBackStack();
    }
}
