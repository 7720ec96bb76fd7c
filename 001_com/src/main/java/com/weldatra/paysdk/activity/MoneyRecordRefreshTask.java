package com.weldatra.paysdk.activity;

/**
 * Runnable that ends the record list's pull-to-refresh state when run.
 */
class MoneyRecordRefreshTask implements Runnable{
	final MCMoneyRecordActivity activity;
	
	MoneyRecordRefreshTask(MCMoneyRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.onRefreshComplete();
		
	}	
}
