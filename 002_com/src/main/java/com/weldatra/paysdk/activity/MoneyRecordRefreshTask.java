/*
 * Runnable that stops the money record list's refresh indicator when run; it loads no data.
 */
package com.weldatra.paysdk.activity;

class MoneyRecordRefreshTask implements Runnable {
	final MCMoneyRecordActivity moneyRecordActivity;

	MoneyRecordRefreshTask(MCMoneyRecordActivity activity) {
		this.moneyRecordActivity = activity;
	}

	@Override
	public void run() {
		this.moneyRecordActivity.recordListView.stopRefresh();
	}
}
