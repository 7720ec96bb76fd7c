package com.weldatra.paysdk.dialogfragment;

/**
 * Posted by NicknameHandler 3 seconds after a successful update. It pops the fragment manager that
 * was passed to the fragment.
 */
class PopBackStackTask implements Runnable {
    final NicknameHandler handler;

    PopBackStackTask(NicknameHandler h) {
        this.handler = h;
    }

    @Override
    public void run() {
        handler.fragment.fragmentManager.popBackStack();
    }
}
