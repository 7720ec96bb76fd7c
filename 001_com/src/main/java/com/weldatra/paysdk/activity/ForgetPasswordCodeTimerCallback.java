/*
 * Hands each countdown text to the forgot-password screen as a message with what 0 and the text as
 * obj, posted on its countdownHandler.
 */
package com.weldatra.paysdk.activity;

import android.os.Message;

import com.weldatra.paysdk.stringcallback.StringCallback;

class ForgetPasswordCodeTimerCallback implements StringCallback {
    final MCForgetPasswordActivity activity;

    ForgetPasswordCodeTimerCallback(MCForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void handle(String countdownText) {
        // A new Message per call, so each text is queued and handled on the handler's looper
        // thread rather than the caller's.
        Message message = new Message();
        message.what = 0;
        message.obj = countdownText;
        this.activity.countdownHandler.sendMessage(message);
    }
}
