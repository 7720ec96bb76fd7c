package android.app.tag;

import android.content.Context;
import android.os.Bundle;

public class Activity extends android.app.Activity {

    public String className;

    public String TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, so className is still null for any log call made before onCreate.
        className = getSimpleClassName(this);
        // TAG stays null until onCreate runs, and the log helpers use it.
        TAG = getSimpleClassName(this);
    }

    /**
     * Returns an empty string if the class name cannot be read.
     * Falls back to an empty name if the lookup throws.
     */
    public static String getSimpleClassName(Context context) {
        String simpleName = "";
        try {
            simpleName = context.getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simpleName;
    }

}
