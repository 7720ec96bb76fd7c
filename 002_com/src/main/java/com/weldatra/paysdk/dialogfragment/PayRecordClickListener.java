/*
 * Handles a click on the personal info screen by sliding a new payment-record screen into the
 * container with id fragment. It pushes a back stack entry named prdf, so back slides the previous
 * screen in again.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.ResourceUtils;

class PayRecordClickListener implements OnClickListener {
    /**
     * Gives the context for resource lookups and the fragment manager for the transaction; both
     * are read at click time.
     */
    final PersonalInfoDialogFragment dialogFragment;

    PayRecordClickListener(PersonalInfoDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // A fresh screen is built on each click, so repeated clicks add one entry each.
        PayRecordDialogFragment recordFragment = new PayRecordDialogFragment(
                this.dialogFragment.context, this.dialogFragment.fragmentManager);
        // The new screen gets no fragment tag, only the back stack name. Plain commit throws an
        // IllegalStateException if the activity has already saved its state.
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
                        recordFragment).addToBackStack("prdf").commit();
    }
}
