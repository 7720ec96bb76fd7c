package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

class BindCodeTimerHandler extends Handler {
    final MCBindPhoneActivity activity;

    BindCodeTimerHandler(MCBindPhoneActivity mCBindPhoneActivity) {
        this.activity = mCBindPhoneActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.activity.msgButton != null) {
            if ("0".equals((String) message.obj)) {
                this.activity.msgButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                this.activity.msgButton.setEnabled(true);
                this.activity.msgButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num"));
                return;
            }
            this.activity.msgButton.setText((String) message.obj);
            this.activity.msgButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num_disable"));
            this.activity.msgButton.setEnabled(false);
        }
    }
}
