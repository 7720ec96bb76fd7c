package com.weldatra.paysdk.activity;

/**
 * Only stops the list's refresh indicator and loads no data.
 */
class GameRecordRefreshTask implements Runnable {
	
	final MCGameRecordActivity activity;

	GameRecordRefreshTask(MCGameRecordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.listView.stopRefresh();
	}
}
