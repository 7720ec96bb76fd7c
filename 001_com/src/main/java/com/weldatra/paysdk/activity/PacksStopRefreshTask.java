/*
 * On run, calls stopRefresh on the packs activity's listView, so it has to run on the thread that
 * owns that view.
 */
package com.weldatra.paysdk.activity;

/**
 * Runnable that ends the packs list's refreshing state when run.
 */
class PacksStopRefreshTask implements Runnable{
	final MCPacksActivity activity;
	
	PacksStopRefreshTask(MCPacksActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopRefresh();// 结束刷新状态
	}
}
