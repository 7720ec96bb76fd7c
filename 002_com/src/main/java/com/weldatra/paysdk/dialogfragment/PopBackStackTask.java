/*
 * Pops the nickname fragment's back stack when run; NicknameHandler posts it 3000 ms after a
 * successful change.
 */
package com.weldatra.paysdk.dialogfragment;

class PopBackStackTask implements Runnable {
    final NicknameHandler handler;

    PopBackStackTask(NicknameHandler nicknameHandler) {
        this.handler = nicknameHandler;
    }

    @Override
    public void run() {
        handler.fragment.fragmentManager.popBackStack();
    }
}
