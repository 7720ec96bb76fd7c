/*
 * Forwards each countdown value from the timer to dialog.bindCodeHandler. It wraps the value in a
 * Message with what 0 and the value in obj, so the button update runs on that handler's thread.
 */
package com.weldatra.paysdk.dialog;

import android.os.Message;

import com.weldatra.paysdk.callback2.MessageListener;

class PlatformBindPhoneSendCallback implements MessageListener {
    final PlatformBindPhoneDialog dialog;

    PlatformBindPhoneSendCallback(PlatformBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMessage(String secondsLeft) {
        Message message = new Message();
        message.what = 0;
        message.obj = secondsLeft;
        dialog.bindCodeHandler.sendMessage(message);
    }

}
