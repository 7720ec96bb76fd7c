package com.weldatra.paysdk.dialogfragment;

/**
 * Posted with a delay so the first page request runs after the loading dialog is up. run() only
 * forwards to requestPage.
 */
class PayRecordRefreshRunnable implements Runnable {

    final PTBPayRecordDialogFragment fragment;
    PayRecordRefreshRunnable(PTBPayRecordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestPage();
    }
}
