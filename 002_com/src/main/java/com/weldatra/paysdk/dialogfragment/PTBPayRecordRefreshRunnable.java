/*
 * Runnable that lets the PTB pay-record fragment post its page request to a Handler.
 */
package com.weldatra.paysdk.dialogfragment;

/**
 * Posted with a delay so the first page request runs after the loading dialog is up. run() only
 * forwards to requestPage.
 */
class PTBPayRecordRefreshRunnable implements Runnable {

    /**
     * Fragment whose requestPage runs each time this runnable is executed.
     */
    final PTBPayRecordDialogFragment fragment;
    PTBPayRecordRefreshRunnable(PTBPayRecordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestPage();
    }
}
