/*
 * Switches the menu dialog's content area to the gift packs page when its tab is clicked. It
 * highlights the tab, queues pops for the back stack, and dismisses any visible personal info,
 * notice or strategy fragment. It then shows the packs fragment, which is built with the shared
 * fragment manager as well as the context. Other tabs also read currentFragmentTag.
 */
package com.weldatra.paysdk.dialogfragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

// 礼包点击事件监听器
class PacksClickListener implements OnClickListener{
	final MenuDialogFragment menuFragment;
	PacksClickListener(MenuDialogFragment menuDialogFragment){
		this.menuFragment = menuDialogFragment;
	}
	@Override
	public void onClick(View v) {

		menuFragment.highlightTab(v.getId());
		for(int i = 0; i < menuFragment.fragmentManager.getBackStackEntryCount(); i++){
			menuFragment.fragmentManager.popBackStack();
		}

		if (menuFragment.personalInfoFragment != null && menuFragment.personalInfoFragment.isVisible()) {
			MCLog.i(menuFragment.TAG, "个人是否可见="+menuFragment.personalInfoFragment.isVisible());
			menuFragment.personalInfoFragment.dismiss();
		}
		if (menuFragment.noticeFragment != null && menuFragment.noticeFragment.isVisible()) {
			menuFragment.noticeFragment.dismiss();
		}
		if (menuFragment.strategyFragment != null && menuFragment.strategyFragment.isVisible()) {
			menuFragment.strategyFragment.dismiss();
		}
		// The replace is skipped when packs is already showing. The fragment is created once and
		// reused on later clicks.
		if (!menuFragment.currentFragmentTag.equals("PacksDialogFragment")) {
			if (menuFragment.packsFragment == null) {
				menuFragment.packsFragment = new PacksDialogFragment(menuFragment.context,menuFragment.fragmentManager);
			}

			 // commitAllowingStateLoss lets the switch go through even after the host's state has
			 // been saved. If that state is later restored, this change is lost.
			 menuFragment.fragmentManager.beginTransaction()
			.replace(ResourceUtils.getResourceId(menuFragment.context, "id", "fragment"), menuFragment.packsFragment, "pdf")
			.commitAllowingStateLoss();

			MCLog.i(menuFragment.TAG, "礼包commit=\n当前currentfragment=" + menuFragment.currentFragmentTag);
		}

		menuFragment.currentFragmentTag = "PacksDialogFragment";}
}
