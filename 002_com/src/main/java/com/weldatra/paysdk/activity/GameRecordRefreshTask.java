package com.weldatra.paysdk.activity;

/**
 * When run, ends the refresh state of the record list.
 * Only stops the list's refresh indicator and loads no data.
 */
class GameRecordRefreshTask implements Runnable {
	final MCGameRecordActivity gameRecordActivity;

	GameRecordRefreshTask(MCGameRecordActivity activity) {
		this.gameRecordActivity = activity;
	}

	@Override
	public void run() {
		this.gameRecordActivity.recordListView.stopRefresh();
	}
}
