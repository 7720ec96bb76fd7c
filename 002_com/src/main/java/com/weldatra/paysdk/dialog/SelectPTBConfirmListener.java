package com.weldatra.paysdk.dialog;

import android.view.View;

class SelectPTBConfirmListener implements View.OnClickListener {

    final SelectPTBTypeDialog dialog;

    SelectPTBConfirmListener(SelectPTBTypeDialog selectPTBTypeDialog) {
        this.dialog = selectPTBTypeDialog;
    }

    public void onClick(View view) {
        if (this.dialog.callback != null) {
            // Reports the toggle state before dismissing. With no callback the dialog just closes.
            this.dialog.callback.onConfirm(view, this.dialog.initialized);
        }
        this.dialog.dismissAllowingStateLoss();
    }
}
