/*
 * Consumes Home and Search key events for the dialog it is set on by returning true; every other
 * key returns false and is handled normally.
 */
package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

/**
 * 针对Home和Search键的消息过滤器。
 */
class HomeSearchKeyFilter implements OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Key-down and key-up are treated alike because only the key code is tested.
        if (keyCode == KeyEvent.KEYCODE_HOME ||
                keyCode == KeyEvent.KEYCODE_SEARCH) {

            return true;
        }
        return false;
    }

}
