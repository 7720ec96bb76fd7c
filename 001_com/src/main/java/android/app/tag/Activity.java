package android.app.tag;

import android.content.Context;
import android.os.Bundle;

public class Activity extends android.app.Activity {

    public String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, so className is still null for any log call made before onCreate.
        className = getSimpleClassName(this);
    }

    /**
     * Returns an empty string if the class name cannot be read.
     */
    public static String getSimpleClassName(Context context) {
        try {
            return context.getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
