/*
 * Flips SelectPTBTypeDialog's selected flag on each click, logs the new state at error level
 * through MCLog, and swaps ptbButton's background drawable to match.
 */
package com.weldatra.paysdk.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

class SelectPTBToggleListener implements OnClickListener {

    final SelectPTBTypeDialog dialog;

    SelectPTBToggleListener(SelectPTBTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {


        dialog.selected = !(dialog.selected);
        // The branch reads the flag after flipping, so the button always shows the new state; for
        // example false becomes true and the selected drawable is applied.
        if (dialog.selected) {
            MCLog.e("SelectPTBTypeDialog", "Select Game PTB");

            dialog.ptbButton.setBackgroundResource(ResourceUtils.getIdByName(dialog.context, "drawable", "mch_selectptb_selected"));
        } else {
            MCLog.e("SelectPTBTypeDialog", "UN Select Game PTB");

            dialog.ptbButton.setBackgroundResource(ResourceUtils.getIdByName(dialog.context, "drawable", "mch_selectptb_unselected"));
        }

    }

}
