package com.weldatra.paysdk.activity;

import android.view.View;

class AddPtbPreset1ClickListener implements View.OnClickListener {
    final MCAddPtbMoneyActivity activity;

    AddPtbPreset1ClickListener(MCAddPtbMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Selects pay type 1. This is the same as the other presets except for the index.
        this.activity.selectPayType(1);
    }
}
