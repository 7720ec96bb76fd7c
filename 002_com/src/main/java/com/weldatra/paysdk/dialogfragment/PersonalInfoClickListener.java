/*
 * Switches the menu dialog to the personal info tab. It highlights the tab, clears the back stack
 * and closes any visible packs, notice or strategy dialog. It swaps in the personal info fragment
 * only when another tab is current; that fragment is created once and then reused.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.ResourceUtils;

// 个人信息点击事件监听器
class PersonalInfoClickListener implements OnClickListener{
	final MenuDialogFragment menuFragment;
	PersonalInfoClickListener(MenuDialogFragment menuDialogFragment){
		this.menuFragment = menuDialogFragment;
	}
	@Override
	public void onClick(View v) {
		menuFragment.highlightTab(v.getId());
		// Pops run asynchronously, so the entry count does not change while this loop runs. The
		// loop queues one pop for each entry present at the start.
		for(int i = 0; i < menuFragment.fragmentManager.getBackStackEntryCount(); i++){
			menuFragment.fragmentManager.popBackStack();
		}
		if (menuFragment.packsFragment != null && menuFragment.packsFragment.isVisible()) {
			menuFragment.packsFragment.dismiss();
		}
		if (menuFragment.noticeFragment != null && menuFragment.noticeFragment.isVisible()) {
			menuFragment.noticeFragment.dismiss();
		}
		if (menuFragment.strategyFragment != null && menuFragment.strategyFragment.isVisible()) {
			menuFragment.strategyFragment.dismiss();
		}
		// currentFragmentTag must not be null. When this tab is already current the swap is
		// skipped, so a repeat click only clears the stack and the dialogs.
		if (!menuFragment.currentFragmentTag.equals("PersonalInfoDialogFragment")) {
			if (menuFragment.personalInfoFragment == null) {
				menuFragment.personalInfoFragment = new PersonalInfoDialogFragment(menuFragment.context, menuFragment.fragmentManager);
			}

			// commitAllowingStateLoss lets the swap go through even after the activity has saved
			// its state.
			menuFragment.fragmentManager.beginTransaction()
					.replace(ResourceUtils.getResourceId(menuFragment.context, "id", "fragment"), menuFragment.personalInfoFragment, "pidf")
					.commitAllowingStateLoss();
		}
		menuFragment.currentFragmentTag = "PersonalInfoDialogFragment";
	}
}
