package com.weldatra.paysdk.activity;

import android.os.Handler;
import android.os.Message;

class UnbindCodeTimerHandler extends Handler {
    final MCBindPhoneActivity activity;

    UnbindCodeTimerHandler(MCBindPhoneActivity mCBindPhoneActivity) {
        this.activity = mCBindPhoneActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.activity.msgMmButton != null) {
            if ("0".equals((String) message.obj)) {
                this.activity.msgMmButton.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                this.activity.msgMmButton.setEnabled(true);
                this.activity.msgMmButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num"));
                return;
            }
            this.activity.msgMmButton.setText((String) message.obj);
            this.activity.msgMmButton.setBackgroundResource(this.activity.getDrawableId("mc_login_reg_phone_num_disable"));
            this.activity.msgMmButton.setEnabled(false);
        }
    }
}
