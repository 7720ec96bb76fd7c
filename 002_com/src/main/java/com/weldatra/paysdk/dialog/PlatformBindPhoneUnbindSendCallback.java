package com.weldatra.paysdk.dialog;

import android.os.Message;

import com.weldatra.paysdk.callback2.MessageListener;

/**
 * Posts each countdown string as a what-0 Message to unbindCodeHandler, which drives the unbind send
 * button.
 */
class PlatformBindPhoneUnbindSendCallback implements MessageListener {
    final PlatformBindPhoneDialog dialog;

    PlatformBindPhoneUnbindSendCallback(PlatformBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMessage(String secondsLeft) {
        Message message = new Message();
        message.what = 0;
        message.obj = secondsLeft;
        dialog.unbindCodeHandler.sendMessage(message);
    }

}
