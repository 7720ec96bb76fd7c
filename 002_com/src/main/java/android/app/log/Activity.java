package android.app.log;

import android.util.Log;

/**
 * Log helpers that write only while isDebug is true, always under TAG.
 */
public class Activity extends android.app.tag.Activity {

    public boolean isDebug = true;

    public void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

}
