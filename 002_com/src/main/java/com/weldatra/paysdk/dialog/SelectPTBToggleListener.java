package com.weldatra.paysdk.dialog;

import android.view.View;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

class SelectPTBToggleListener implements View.OnClickListener {

    final SelectPTBTypeDialog dialog;

    SelectPTBToggleListener(SelectPTBTypeDialog selectPTBTypeDialog) {
        this.dialog = selectPTBTypeDialog;
    }

    public void onClick(View view) {
        // initialized holds the checked state here. Each tap flips it and swaps the drawable below
        // to match, so the two stay in step.
        this.dialog.initialized = !this.dialog.initialized;
        if (this.dialog.initialized) {
            MCLog.e("SelectPTBTypeDialog", "Select Game PTB");
            this.dialog.radioButton.setBackgroundResource(ResourceUtils.getResourceId(this.dialog.context, "drawable", "mch_selectptb_selected"));
            return;
        }
        MCLog.e("SelectPTBTypeDialog", "UN Select Game PTB");
        this.dialog.radioButton.setBackgroundResource(ResourceUtils.getResourceId(this.dialog.context, "drawable", "mch_selectptb_unselected"));
    }
}
