package com.weldatra.paysdk.activity;

import android.view.View;

class AddPtbPreset0ClickListener implements View.OnClickListener {
    final MCAddPtbMoneyActivity activity;

    AddPtbPreset0ClickListener(MCAddPtbMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Selects pay type 0. The three preset listeners differ only in this index.
        this.activity.selectPayType(0);
    }
}
