/*
 * Handles a click on the personal info screen by first marking the shared user session as logged
 * out. It then replaces the container with id fragment with a new password-change screen under tag
 * cpdf, animated and pushed on the back stack.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.ResourceUtils;

class ChangePwdClickListener implements OnClickListener {
    /**
     * Supplies the context and fragment manager, both read when the click happens.
     */
    final PersonalInfoDialogFragment dialogFragment;

    ChangePwdClickListener(PersonalInfoDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // Runs before the transaction, so the session already reports logged out before the
        // password screen is created.
        UserSession.getInstance().setLoggedIn(false);
        ChangePwdDialogFragment fragment = new ChangePwdDialogFragment(
                this.dialogFragment.context, this.dialogFragment.fragmentManager);
        // This replace also sets the tag cpdf, so the screen can later be found with
        // findFragmentByTag; the add-money and phone listeners give none. The same string names
        // the back stack entry, and commitAllowingStateLoss lets the switch happen after state
        // saving.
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
                        fragment, "cpdf").addToBackStack("cpdf")
                .commitAllowingStateLoss();
    }
}
