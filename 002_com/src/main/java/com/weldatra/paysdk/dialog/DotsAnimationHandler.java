/*
 * Animates the loading dialog's dots text. Each message with what 1 shows one more dot, cycling 1,
 * 2, 3, 1, and queues message 1 on the dialog's handler again after 300 ms while the dialog is
 * showing. Once the dialog is hidden, the count resets so the next run starts at one dot.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;

class DotsAnimationHandler extends Handler {
    private int dotCount = 0;

    final LoadingDialog dialog;

    DotsAnimationHandler(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    public void handleMessage(Message message) {
        if (message.what == 1) {
            StringBuilder dots = new StringBuilder();
            if (this.dotCount >= 3) {
                this.dotCount = 0;
            }
            this.dotCount++;
            for (int i = 0; i < this.dotCount; i++) {
                dots.append('.');
            }
            this.dialog.dotsText.setText(dots.toString());
            if (this.dialog.isShowing()) {
                this.dialog.handler.sendEmptyMessageDelayed(1, 300);
            } else {
                this.dotCount = 0;
            }
        }
    }
}
