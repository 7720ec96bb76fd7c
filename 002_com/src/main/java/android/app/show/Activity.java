/*
 * Toast helpers on top of the logging Activity. showToast reuses one static Toast: it sets new
 * text when the message changes and shows it again when the message is the same. showLongToast
 * builds a fresh long Toast on every call. The ToastAndLog variants also write the message to the
 * log. The last text and the times are static, so every instance shares them.
 */
package android.app.show;

import android.widget.Toast;

public class Activity extends android.app.log.Activity {

    /**
     * One static Toast shared by every subclass instance, created with the application context, so
     * it holds no activity.
     */
    protected static Toast toast = null;

    public void showToast(String str) {
        Toast toast = this.toast;
        if (toast == null) {
            this.toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
            toast = this.toast;
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (str.equals(lastText)) {
                // Same text is shown again only if the clock has moved since the last recorded
                // time; for example, lastShowTime 1000 and currentTime 1000 skips the show.
                if (currentTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastText = str;
                toast.setText(str);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }

    public void showLongToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
        i("Toast " + str);
    }

    public void showToastAndLog(String str) {
        showToast(str);
        e("Toast " + str);
    }

    public void showToastWithLog(String message) {
        showToastAndLog(message);
    }

    private static String lastText;

    private static long lastShowTime = 0;

    private static long currentTime = 0;
}
