/*
 * Forwards each countdown tick, a seconds-left string, to the forget-password dialog's
 * countdownHandler as a new Message, so the UI update runs on that handler's thread rather than
 * the caller's.
 */
package com.weldatra.paysdk.dialog;

import android.os.Message;

import com.weldatra.paysdk.callback2.MessageListener;

/**
 * 倒计时回调，接收倒计时更新并通过 Handler 发送给主线程
 */
class ForgetPasswordMessageCallback implements MessageListener {

    private final PlatformForgetPasswordDialog dialog;

    ForgetPasswordMessageCallback(PlatformForgetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMessage(String secondsLeft) {
        Message handlerMsg = new Message();
        // what 0 is the only code ForgetPasswordCountdownHandler reacts to.
        handlerMsg.what = 0;
        handlerMsg.obj = secondsLeft;
        dialog.countdownHandler.sendMessage(handlerMsg);
    }
}
