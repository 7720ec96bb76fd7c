package android.app.log;

import android.util.Log;

public class Activity extends android.app.tag.Activity {

    //打印Log
    public boolean enabled = true;

    /**
     * The tag is className, which is only set in onCreate.
     */
    public void error(String string) {
        if (enabled) Log.e(className, string);
    }

    public void info(String string) {
        if (enabled) Log.i(className, string);
    }

}
