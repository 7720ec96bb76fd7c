/*
 * Runnable that stops the packs list's refresh indicator when run; it loads nothing.
 */
package com.weldatra.paysdk.activity;

class PacksRefreshTask implements Runnable {
	final MCPacksActivity packsActivity;

	PacksRefreshTask(MCPacksActivity activity) {
		this.packsActivity = activity;
	}

	@Override
	public void run() {
		this.packsActivity.listView.stopRefresh();
	}
}
