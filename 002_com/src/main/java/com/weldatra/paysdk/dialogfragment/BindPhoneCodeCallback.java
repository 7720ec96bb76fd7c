/*
 * Bridges countdown ticks from a MessageListener to the dialog's bindCodeHandler. Because every
 * tick is posted as a message, the timer may call from any thread.
 */
package com.weldatra.paysdk.dialogfragment;

import android.os.Message;

import com.weldatra.paysdk.callback2.MessageListener;

/**
 * Wraps each countdown string in a what-0 Message so bindCodeHandler updates the button on its own
 * thread.
 */
class BindPhoneCodeCallback implements MessageListener {
    final BindPhoneDialogFragment dialog;

    BindPhoneCodeCallback(BindPhoneDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMessage(String countdown) {
        // A new Message per tick, carrying the countdown string unchanged in obj, which is the
        // only field BindPhoneCodeHandler reads.
        Message message = new Message();
        message.what = 0;
        message.obj = countdown;
        dialog.bindCodeHandler.sendMessage(message);
    }

}
