/*
 * Runs the blocking Alipay PayTask.pay call off the main thread and posts the raw result string
 * back through the caller's Handler, as a message with what 9 and the string in obj.
 */
package com.weldatra.paysdk.bean.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
    private final String orderInfo;
    private final Activity activity;
    final ZfbPayDispatcher owner;
    private final Handler handler;

    AlipayRunnable(ZfbPayDispatcher owner, Activity activity, String orderInfo, Handler handler) {
        this.owner = owner;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        // PayTask.pay blocks until the payment flow ends, which is why ZfbPayDispatcher runs this
        // on a new Thread.
        PayTask alipay = new PayTask(this.activity);
        String result = alipay.pay(this.orderInfo, true);
        Message msg = new Message();
        msg.what = 9;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }
}
