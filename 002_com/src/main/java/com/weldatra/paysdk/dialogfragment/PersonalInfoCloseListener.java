/*
 * Click listener that dismisses the personal info fragment it was built with, with no other checks
 * or requests.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;

class PersonalInfoCloseListener implements View.OnClickListener {
    final PersonalInfoDialogFragment personalInfoFragment;

    PersonalInfoCloseListener(PersonalInfoDialogFragment fragment) {
        personalInfoFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        personalInfoFragment.dismiss();
    }
}
