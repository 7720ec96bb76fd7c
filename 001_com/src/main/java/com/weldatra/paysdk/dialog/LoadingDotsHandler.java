/*
 * Animates a cycling run of one to three dots in a LoadingDialog's dotsText by reposting message 1
 * to itself every 300 ms while the dialog is showing.
 */
package com.weldatra.paysdk.dialog;

import android.os.Handler;
import android.os.Message;

class LoadingDotsHandler extends Handler {

    final LoadingDialog loadingDialog;

    private int dotCount = 0;

    LoadingDotsHandler(LoadingDialog loadingDialog) {
        super();
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                StringBuilder builder = new StringBuilder();
                // Wraps the count so the dots run 1, 2, 3, 1: after three dots the count resets to
                // 0, then becomes 1.
                if (dotCount >= 3) {
                    dotCount = 0;
                }
                dotCount++;
                for (int i = 0; i < dotCount; i++) {
                    builder.append('.');
                }
                loadingDialog.dotsText.setText(builder
                        .toString());
                // Once the dialog is hidden the loop stops and the count resets, so the next start
                // shows a single dot.
                if (loadingDialog.isShowing()) {
                    loadingDialog.handler
                            .sendEmptyMessageDelayed(1, 300);
                } else {
                    dotCount = 0;
                }
                break;
        }
    }

}
