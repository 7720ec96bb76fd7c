/*
 * Base activity that exposes itself as protected context and activity fields.
 */
package android.app.base;

import android.content.Context;

public class Activity extends android.app.inflect.Activity {

    //保存上下文
    protected Context context = this;
    protected android.app.Activity activity = this;

}
