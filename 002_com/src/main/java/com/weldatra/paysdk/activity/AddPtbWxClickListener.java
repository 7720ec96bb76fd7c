/*
 * Click listener bound to one MCAddPtbMoneyActivity; it ignores which view was clicked and always
 * calls selectPayType with the same constant.
 */
package com.weldatra.paysdk.activity;

import android.view.View;

class AddPtbWxClickListener implements View.OnClickListener {
    final MCAddPtbMoneyActivity activity;

    AddPtbWxClickListener(MCAddPtbMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Selects WeChat, pay type 1. The three pay-type listeners differ only in this index.
        this.activity.selectPayType(MCAddPtbMoneyActivity.PAY_WX);
    }
}
