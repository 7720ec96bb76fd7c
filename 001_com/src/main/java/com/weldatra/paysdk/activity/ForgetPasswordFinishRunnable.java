/*
 * Wraps finish() of the given activity in a Runnable, so closing the screen can be posted or
 * scheduled as a task.
 */
package com.weldatra.paysdk.activity;

/**
 * Closes the forget-password screen when run.
 */
class ForgetPasswordFinishRunnable implements Runnable {
    final MCForgetPasswordActivity activity;

    ForgetPasswordFinishRunnable(MCForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
