/*
 * Posted two seconds after PayManager.startPay, it swaps the loading dialog for the pay dialog,
 * drops the manager's handler and swallows any exception.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.dialog.ChoosePayDialog;
import com.weldatra.paysdk.dialog.LoadingDialog;

class ShowPayDialogTask implements Runnable {
	final PayManager owner;

	ShowPayDialogTask(PayManager manager) {
		super();
		owner = manager;
	}

	public void run() {
		try {
			ChoosePayDialog.instance.show();
			LoadingDialog.instance.dismiss();
			owner.handler.removeCallbacks(owner.showDialogTask);
			owner.handler = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
