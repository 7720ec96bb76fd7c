/*
 * Verification callback for a recharge. Result "0" refreshes the activity's balance, "1" and "2"
 * show failure and cancellation toasts, and any other code does nothing.
 */
package com.weldatra.paysdk.activity;

import com.weldatra.paysdk.callback.PayStatusCallback;
import com.weldatra.paysdk.utils.ToastUtils;

class AddPtbResultCallback implements PayStatusCallback{
	final MCAddPtbMoneyActivity activity;
	
	AddPtbResultCallback(MCAddPtbMoneyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onVerifyResult(String result, String orderId) {
		if (result.equals("0")) {
			// 充值成功
			// 刷新平台币余额
			try {
				// An empty argument is passed. Exceptions from the refresh are logged and
				// swallowed, so no toast appears on that path.
				activity.refreshPtbBalance("");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (result.equals("1")) {
			// 充值失败
			ToastUtils.show(
					activity.getApplicationContext(),
					"充值失败");
		} else if (result.equals("2")) {
			// 取消充值
			ToastUtils.show(activity.getApplicationContext(),
					"充值取消");
		}
	}
}
