/*
 * Forwards each countdown value from the unbind timer to unbindCodeHandler as a Message, so the
 * button is updated on that handler's thread.
 */
package com.weldatra.paysdk.dialogfragment;

import android.os.Message;

import com.weldatra.paysdk.callback2.MessageListener;

/**
 * Posts each countdown string as a what-0 Message to unbindCodeHandler, which drives the unbind
 * send button.
 */
class UnbindPhoneCodeCallback implements MessageListener {
    final BindPhoneDialogFragment dialog;

    UnbindPhoneCodeCallback(BindPhoneDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMessage(String countdown) {
        // A new Message is built for each tick. obj carries the raw string, which the handler
        // compares with "0".
        Message message = new Message();
        message.what = 0;
        message.obj = countdown;
        dialog.unbindCodeHandler.sendMessage(message);
    }

}
