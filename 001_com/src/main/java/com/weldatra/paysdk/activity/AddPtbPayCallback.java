/*
 * Payment-result callback for the recharge activity. When the status text starts with "100", it
 * shows a success toast and refreshes the balance; any other text is ignored.
 */
package com.weldatra.paysdk.activity;

import com.weldatra.paysdk.callback.PayResultCallback;

class AddPtbPayCallback implements PayResultCallback{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbPayCallback(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStatusText(String result) {
		if ("100".equals(result.substring(0, 3))) {
			activity.showToast("充值成功！");
			// 刷新平台币余额
			try {
				// Refresh errors are only logged, so the callback still returns normally.
				activity.refreshPtbBalance("");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
