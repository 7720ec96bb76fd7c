/*
 * Moves from loading to choosing a payment: shows ChoosePayDialog, dismisses LoadingDialog, then
 * removes the pay model's pending showDialogTask and drops its handler.
 */
package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.dialog.ChoosePayDialog;
import com.weldatra.paysdk.dialog.LoadingDialog;

class ShowChoosePayDialogTask implements  Runnable {
    final MCPayModel payModel;

    ShowChoosePayDialogTask(MCPayModel mcPayModel) {
        payModel = mcPayModel;
    }

    @Override
    public void run() {
        // Any exception is printed and swallowed, and the steps after the failing one are skipped.
        try {
            ChoosePayDialog.instance.show();
            LoadingDialog.instance.dismiss();
            payModel.handler.removeCallbacks(payModel.showDialogTask);
            payModel.handler = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
