/*
 * Switches the menu dialog's content area to the notice page when its tab is clicked. It
 * highlights the tab, clears the back stack, dismisses any visible personal info, packs or
 * strategy fragment, and puts the notice fragment into the fragment container. currentFragmentTag
 * records the open page, so a repeated click skips the replace.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.ResourceUtils;

//公告点击事件监听器
class NoticeClickListener implements OnClickListener{
	final MenuDialogFragment menuFragment;
	NoticeClickListener(MenuDialogFragment menuDialogFragment){
		this.menuFragment = menuDialogFragment;
	}
	@Override
	public void onClick(View v) {
		menuFragment.highlightTab(v.getId());
		// popBackStack is asynchronous, so the count stays the same during the loop and one pop is
		// queued for each stacked entry.
		for(int i = 0; i < menuFragment.fragmentManager.getBackStackEntryCount(); i++){
			menuFragment.fragmentManager.popBackStack();
		}
		if (menuFragment.personalInfoFragment != null && menuFragment.personalInfoFragment.isVisible()) {
			menuFragment.personalInfoFragment.dismiss();
		}
		if (menuFragment.packsFragment != null && menuFragment.packsFragment.isVisible()) {
			menuFragment.packsFragment.dismiss();
		}
		if (menuFragment.strategyFragment != null && menuFragment.strategyFragment.isVisible()) {
			menuFragment.strategyFragment.dismiss();
		}
		if (!menuFragment.currentFragmentTag.equals("noticeDialogFragment")) {
			if (menuFragment.noticeFragment == null) {
				menuFragment.noticeFragment = new NoticeDialogFragment(menuFragment.context, menuFragment.noticeUrl);
			}

			menuFragment.fragmentManager.beginTransaction()
					.replace(ResourceUtils.getResourceId(menuFragment.context, "id", "fragment"), menuFragment.noticeFragment, "ndf")
					.commitAllowingStateLoss();

		}
		menuFragment.currentFragmentTag = "noticeDialogFragment";
	}
}
