package com.weldatra.paysdk.activity;

import android.view.View;

class AddPtbPreset2ClickListener implements View.OnClickListener {
    final MCAddPtbMoneyActivity activity;

    AddPtbPreset2ClickListener(MCAddPtbMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Selects pay type 2. This is the same as the other presets except for the index.
        this.activity.selectPayType(2);
    }
}
