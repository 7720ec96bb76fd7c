/*
 * Posted task that dismisses the forget-password dialog when run, but only if a click listener was
 * set on that dialog.
 */
package com.weldatra.paysdk.dialog;

/**
 * 延迟关闭对话框任务
 */
class DismissDialogRunnable implements Runnable {

    private final PlatformForgetPasswordDialog dialog;

    DismissDialogRunnable(PlatformForgetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.clickListener != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
