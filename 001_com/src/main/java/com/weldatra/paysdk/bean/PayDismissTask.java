package com.weldatra.paysdk.bean;

import com.weldatra.paysdk.dialog.ChoosePayDialog;
import com.weldatra.paysdk.dialog.LoadingDialog;

class PayDismissTask implements  Runnable {
    final MCPayModel payModel;

    PayDismissTask(MCPayModel mcPayModel) {
        payModel = mcPayModel;
    }

    @Override
    public void run() {
        try {
            ChoosePayDialog.instance.show();
            LoadingDialog.instance.dismiss();
            payModel.handler.removeCallbacks(payModel.runnable);
            payModel.handler = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
