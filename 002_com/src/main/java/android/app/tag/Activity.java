package android.app.tag;

import android.content.Context;
import android.os.Bundle;

public class Activity extends android.app.Activity {

    public String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG stays null until onCreate runs, and the log helpers use it.
        TAG = getSimpleClassName(this);
    }

    /**
     * Falls back to an empty name if the lookup throws.
     */
    public static String getSimpleClassName(Context context) {
        String classname = "";
        try {
            classname = context.getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classname;
    }

}
