/*
 * Runnable that lets the game pay-record fragment post its page request to a Handler.
 */
package com.weldatra.paysdk.dialogfragment;

/**
 * Posted with a delay so the first page request runs after the loading dialog is up. run() only
 * forwards to requestPage.
 */
class GamePayRecordRefreshRunnable implements Runnable {

    /**
     * Fragment whose requestPage runs each time this runnable is executed.
     */
    final GamePayRecordDialogFragment fragment;
    GamePayRecordRefreshRunnable(GamePayRecordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestPage();
    }
}
