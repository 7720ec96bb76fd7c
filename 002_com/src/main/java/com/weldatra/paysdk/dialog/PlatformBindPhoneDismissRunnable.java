/*
 * When run, dismisses the dialog only if the dialog has a clickListener set; otherwise running it
 * does nothing.
 */
package com.weldatra.paysdk.dialog;

class PlatformBindPhoneDismissRunnable implements Runnable {
    final PlatformBindPhoneDialog dialog;

    PlatformBindPhoneDismissRunnable(PlatformBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.clickListener != null) {
            this.dialog.dismiss();
        }
    }
}
