/*
 * Routes clicks in the pay dialog. The two pay buttons start a login check, and the four channel
 * rows change selectedType.
 */
package com.weldatra.paysdk.bean;

import android.view.View;

class PayChannelClickListener implements View.OnClickListener {

    final PayChannelSelector chooser;

    PayChannelClickListener(PayChannelSelector chooser) {
        super();
        this.chooser = chooser;
    }

    public void onClick(View v) {
        if (v.getId() == chooser.payButton.getId()) {
            chooser.checkLoginThenPay();
        } else if (v.getId() == chooser.ptbPayButton.getId()) {
            chooser.checkLoginThenQueryPtb();
        } else if (v.getId() == chooser.ptbLayout.getId()) {
            chooser.selectedType = "llPTB";
        } else if (v.getId() == chooser.jbyLayout.getId()) {
            chooser.selectedType = "llJBY";
        } else if (v.getId() == chooser.wxLayout.getId()) {
            chooser.selectedType = "llWX";
        } else if (v.getId() == chooser.zfbLayout.getId()) {
            chooser.selectedType = "llZFB";
        }
        // Runs after every click, so a pay-button tap also repaints the current selection; an
        // unmatched view id leaves selectedType unchanged.
        chooser.highlightChannel(chooser.selectedType);
    }
}
