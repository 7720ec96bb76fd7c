/*
 * Dialog key listener that consumes Home and Search key events so the dialog's default key
 * handling never sees them, while all other keys pass through.
 */
package com.weldatra.paysdk.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

/**
 * 针对Home键和Search键拦截
 */
class HomeSearchKeyBlocker
        implements OnKeyListener {


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The event action is not checked, so both key-down and key-up events are consumed.
        if (keyCode == KeyEvent.KEYCODE_HOME ||
                keyCode == KeyEvent.KEYCODE_SEARCH) {

            return true;
        }
        return false;
    }

}
