/*
 * Handles a click on the personal info screen by sliding a new add-money screen into the container
 * with id fragment. It replaces whatever is shown there and adds a back stack entry, so back
 * restores the previous screen.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.ResourceUtils;

class AddPtbMoneyClickListener implements OnClickListener {
	/**
	 * Supplies the context and fragment manager, both read afresh on each click.
	 */
	final PersonalInfoDialogFragment dialogFragment;

    AddPtbMoneyClickListener(PersonalInfoDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // A new screen is built on every click, so each click adds one more back stack entry.
        AddPtbMoneyDialogFragment fragment = new AddPtbMoneyDialogFragment(
                dialogFragment.context,
                dialogFragment.fragmentManager);
        // The animators are given in enter, exit, pop enter, pop exit order. Plain commit throws
        // an IllegalStateException if called after the activity has saved its state, whereas the
        // sibling phone, password and nickname listeners use commitAllowingStateLoss.
        dialogFragment.fragmentManager.beginTransaction()
                .setCustomAnimations(
                        ResourceUtils.getResourceId(dialogFragment.context,
                                "animator",
                                "fragment_slide_right_in"),
                        ResourceUtils.getResourceId(
                                dialogFragment.context, "animator",
                                "fragment_slide_left_out"),
                        ResourceUtils.getResourceId(
                                dialogFragment.context, "animator",
                                "fragment_slide_left_in"),
                        ResourceUtils.getResourceId(
                                dialogFragment.context, "animator",
                                "fragment_slide_right_out"))
                .replace(
                        ResourceUtils.getResourceId(
                                dialogFragment.context, "id",
                                "fragment"),
                        fragment)
                .addToBackStack("apdf").commit();
    }
}
