package com.weldatra.paysdk.activity;

/**
 * Closes the forget-password screen when run.
 */
class ForgetPasswordFinishRunnable implements Runnable {
	ForgetPasswordFinishRunnable(MCForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}

	final MCForgetPasswordActivity activity;
}
