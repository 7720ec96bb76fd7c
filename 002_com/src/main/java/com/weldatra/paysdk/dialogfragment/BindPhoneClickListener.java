/*
 * Handles a click on the personal info screen by replacing the container with id fragment with a
 * new phone-binding screen. It slides the screen in from the right and pushes a back stack entry
 * named bpdf, so back slides the previous screen in again.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.ResourceUtils;

class BindPhoneClickListener implements OnClickListener {
    /**
     * Supplies the context used for resource lookups and the fragment manager that runs the
     * transaction.
     */
    final PersonalInfoDialogFragment dialogFragment;

    BindPhoneClickListener(PersonalInfoDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        BindPhoneDialogFragment bindPhoneFragment = new BindPhoneDialogFragment(
                this.dialogFragment.context, this.dialogFragment.fragmentManager);
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, but the change may then be missing when the activity is restored from that state.
        this.dialogFragment.fragmentManager.beginTransaction()
                .setCustomAnimations(
                        ResourceUtils.getResourceId(this.dialogFragment.context,
                                "animator",
                                "fragment_slide_right_in"),
                        ResourceUtils.getResourceId(this.dialogFragment.context,
                                "animator",
                                "fragment_slide_left_out"),
                        ResourceUtils.getResourceId(this.dialogFragment.context,
                                "animator",
                                "fragment_slide_left_in"),
                        ResourceUtils.getResourceId(this.dialogFragment.context,
                                "animator",
                                "fragment_slide_right_out"))
                .replace(ResourceUtils.getResourceId(this.dialogFragment.context, "id",
                                "fragment"),
                        bindPhoneFragment).addToBackStack("bpdf").commitAllowingStateLoss();
    }
}
