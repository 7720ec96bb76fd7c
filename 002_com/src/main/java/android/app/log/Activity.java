/*
 * Activity base that adds logging helpers: error and info log under className when enabled is set,
 * e and i log under TAG when isDebug is set.
 */
package android.app.log;

import android.util.Log;

public class Activity extends android.app.tag.Activity {

    //打印Log
    public boolean enabled = true;

    public boolean isDebug = true;

    public void error(String string) {
        if (enabled) Log.e(className, string);
    }

    public void info(String string) {
        if (enabled) Log.i(className, string);
    }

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
