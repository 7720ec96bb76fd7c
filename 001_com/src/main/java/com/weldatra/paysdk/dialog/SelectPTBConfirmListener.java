/*
 * Confirm handler for the PTB type dialog: it reports the clicked view and the current selected
 * flag to the optional callback, then dismisses the dialog.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class SelectPTBConfirmListener implements OnClickListener {

    final SelectPTBTypeDialog dialog;

    SelectPTBConfirmListener(SelectPTBTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {


        if (dialog.callback != null) {

            dialog.callback.onViewToggled(v, dialog.selected);
        }

        // Dismissal happens even with no callback set.
        dialog.dismissAllowingStateLoss();

    }

}
