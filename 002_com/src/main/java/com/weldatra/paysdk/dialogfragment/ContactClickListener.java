/*
 * Click handler for the personal-info screen that opens the contact-service screen in the same
 * "fragment" container, using slide animations and a back-stack entry.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;

import com.weldatra.paysdk.utils.ResourceUtils;

class ContactClickListener implements View.OnClickListener {

    final PersonalInfoDialogFragment fragment;

    ContactClickListener(PersonalInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ContactServiceDialogFragment contactServiceDialogFragment
                = new ContactServiceDialogFragment(fragment.context, fragment.fragmentManager);
        // Context and fragmentManager are read from the owning fragment at click time, and
        // onCreate there fills them in, so a click before that fails. The four animators are, in
        // order, enter, exit, pop-enter and pop-exit. The "csdf" back-stack entry lets a pop
        // reverse the replace.
        fragment.fragmentManager.beginTransaction()
                .setCustomAnimations(
                        ResourceUtils.getResourceId(fragment.context, "animator", "fragment_slide_right_in"),
                        ResourceUtils.getResourceId(fragment.context, "animator", "fragment_slide_left_out"),
                        ResourceUtils.getResourceId(fragment.context, "animator", "fragment_slide_left_in"),
                        ResourceUtils.getResourceId(fragment.context, "animator", "fragment_slide_right_out"))
                .replace(ResourceUtils.getResourceId(fragment.context, "id", "fragment"),
                        contactServiceDialogFragment).addToBackStack("csdf").commit();
    }
}
