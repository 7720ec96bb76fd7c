/*
 * Switches the menu dialog's content area to the strategy page when its tab is clicked. It
 * highlights the tab, clears the back stack, and hides any visible personal info, packs or notice
 * fragment. It then places the strategy fragment, built from strategyUrl, into the fragment
 * container under the tag "sdf".
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.ResourceUtils;

//攻略点击事件监听器
class StrategyClickListener implements OnClickListener{
	final MenuDialogFragment menuFragment;
	StrategyClickListener(MenuDialogFragment menuDialogFragment){
		this.menuFragment = menuDialogFragment;
	}
	@Override
	public void onClick(View v) {

		menuFragment.highlightTab(v.getId());
		for(int i = 0; i < menuFragment.fragmentManager.getBackStackEntryCount(); i++){
			menuFragment.fragmentManager.popBackStack();
		}
		if (menuFragment.personalInfoFragment != null && menuFragment.personalInfoFragment.isVisible()) {
			menuFragment.personalInfoFragment.dismiss();
		}
		if (menuFragment.packsFragment != null && menuFragment.packsFragment.isVisible()) {
			menuFragment.packsFragment.dismiss();
		}
		if (menuFragment.noticeFragment != null && menuFragment.noticeFragment.isVisible()) {
			menuFragment.noticeFragment.dismiss();
		}
		// A second click on an already open strategy tab does nothing beyond the highlight and the
		// dismissals above.
		if (!menuFragment.currentFragmentTag.equals("strategyDialogFragment")) {
			if (menuFragment.strategyFragment == null) {
				menuFragment.strategyFragment = new StrategyDialogFragment(menuFragment.context, menuFragment.strategyUrl);
			}
			menuFragment.fragmentManager.beginTransaction()
					.replace(ResourceUtils.getResourceId(menuFragment.context, "id", "fragment"), menuFragment.strategyFragment, "sdf")
					.commitAllowingStateLoss();
		}
		// This tag is set even when no replace ran, so the notice and packs listeners will see
		// strategy as the current page.
		menuFragment.currentFragmentTag = "strategyDialogFragment";
	}
}
