package android.app.show;

import android.widget.Toast;

public class Activity extends android.app.log.Activity {

    private static String lastMessage;
    /**
     * Static, so all activities share one toast, and later calls change its text instead of
     * creating another one.
     */
    protected static Toast toast = null;

    private static long lastShowTime = 0;
    private static long currentTime = 0;

    public void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // The same message is shown again without resetting the text.
            if (message.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        info("Toast " + message);
    }

    public void showToastWithLog(String message) {
        showToast(message);
        error("Toast " + message);
    }

}
