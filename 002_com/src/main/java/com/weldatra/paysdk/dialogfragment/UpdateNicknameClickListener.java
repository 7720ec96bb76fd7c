/*
 * Handles a click on the personal info screen by sliding a new nickname-editing screen into the
 * container with id fragment under tag undf. A matching back stack entry means back returns to the
 * previous screen.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.ResourceUtils;

class UpdateNicknameClickListener implements OnClickListener {
    /**
     * Supplies the context and fragment manager for each click.
     */
    final PersonalInfoDialogFragment dialogFragment;

    UpdateNicknameClickListener(PersonalInfoDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        UpdateNicknameDialogFragment nicknameFragment = new UpdateNicknameDialogFragment(
                this.dialogFragment.context, this.dialogFragment.fragmentManager);
        // The animators are given in enter, exit, pop enter, pop exit order.
        // commitAllowingStateLoss lets the switch happen after state saving, though the change can
        // then be lost on restore. The tag undf lets findFragmentByTag locate this screen later.
        this.dialogFragment.fragmentManager.beginTransaction()
                .setCustomAnimations(
                        ResourceUtils.getResourceId(
                                this.dialogFragment.context, "animator",
                                "fragment_slide_right_in"),
                        ResourceUtils.getResourceId(
                                this.dialogFragment.context, "animator",
                                "fragment_slide_left_out"),
                        ResourceUtils.getResourceId(
                                this.dialogFragment.context, "animator",
                                "fragment_slide_left_in"),
                        ResourceUtils.getResourceId(
                                this.dialogFragment.context, "animator",
                                "fragment_slide_right_out"))
                .replace(
                        ResourceUtils.getResourceId(
                                this.dialogFragment.context, "id", "fragment"),
                        nicknameFragment, "undf").addToBackStack("undf")
                .commitAllowingStateLoss();
    }
}
