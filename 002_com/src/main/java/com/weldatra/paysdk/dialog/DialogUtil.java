/*
 * Builds the SDK's two-button prompts from one shared layout that holds a title, a message, an ok
 * button and a cancel button. showExitDialog reads the phone and account from UserSession, picks
 * the wording and cancel behaviour, and hands off to showAlertDialog, which shows the dialog at
 * once. createExitDialog and createAlertDialog return their dialogs unshown, and applyDialogWindow
 * sizes a dialog to the screen. Each button gets a listener class from this package that holds the
 * dialog so it can dismiss it. The layout and view ids are looked up by name at run time through
 * getResourceId.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.IGPSDKInitObsv;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

public final class DialogUtil {
    private static DialogUtil instance = null;
    private static String TAG = "DialogUtil";

    public static void showExitDialog(Context context, IGPUserObsv userObsv) {
        // userData must already be set on the session. A null phone or account counts as empty in
        // the checks below, and phone.length() runs only after the empty check has passed.
        String phone = UserSession.getInstance().userData.getPhone();
        String account = UserSession.getInstance().userData.getAccount();
        StringBuilder stringBuilder = new StringBuilder("手机号=");
        stringBuilder.append(phone);
        stringBuilder.append("\n");
        stringBuilder.append("账号=");
        stringBuilder.append(account);
        MCLog.i(TAG, stringBuilder.toString());
        // No account: cancel reopens login (type "2"). A phone that is empty or under 11
        // characters counts as unbound, so cancel offers binding (offerBind true). Otherwise
        // cancel just closes.
        if (TextUtils.isEmpty(account)) {
            showAlertDialog(context, "提示", "确定要退出吗？", "确定", "取消", false, "2", userObsv);
        } else if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            // For example, a 7-character phone lands here, while a phone of 11 or more characters
            // falls through to the plain prompt.
            showAlertDialog(context, "提示", "检测到您暂未绑定手机，为了您的\n账号安全，建议您马上绑定!", "直接退出", "绑定手机", true, "1", userObsv);
        } else {
            showAlertDialog(context, "提示", "确定要退出吗？", "确定", "取消", false, "1", userObsv);
        }
    }

    /**
     * The ok button always reports result -2 to the global exit observer. What the cancel button
     * does depends on offerBind and type; see ExitCancelListener.
     */
    public static void showAlertDialog(Context context, String title, String message, String positiveText, String negativeText, Boolean offerBind, String type, IGPUserObsv userObsv) {
        // One result object per dialog, shared with the ok listener, which fills in its code.
        final GPExitResult exitResult = new GPExitResult();
        Dialog dialog = new Dialog(context, ResourceUtils.getResourceId(context, "style", "MCCustomDialog"));
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getResourceId(context, "layout", "dialog_mch_alert_exit_main"));
        // The dialog is shown before its texts and listeners are set. findViewById already works
        // here because the content view is in place.
        dialog.show();
        // Touching outside or pressing back closes the dialog without running either button
        // listener, so no exit result is reported.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        ((TextView) dialog.findViewById(getResourceId(context, "id", "dialog_title"))).setText(title);
        ((TextView) dialog.findViewById(getResourceId(context, "id", "dialog_message"))).setText(message);
        ((Button) dialog.findViewById(getResourceId(context, "id", "ok"))).setOnClickListener(new ExitConfirmListener(dialog, exitResult));
        ((Button) dialog.findViewById(getResourceId(context, "id", "ok"))).setText(positiveText);
        ((Button) dialog.findViewById(getResourceId(context, "id", "cancel"))).setOnClickListener(new ExitCancelListener(offerBind, dialog, context, type, userObsv));
        ((Button) dialog.findViewById(getResourceId(context, "id", "cancel"))).setText(negativeText);
    }

    /**
     * Built but not shown. Ok closes it and reports -2 to the passed exitObsv rather than the
     * global one. Cancel, labelled retryText, restarts SDK initialisation with sdkInitObsv and
     * then closes.
     */
    public static Dialog createExitDialog(Context context, String title, String message, String okText, String retryText, IGPSDKInitObsv sdkInitObsv, IGPExitObsv exitObsv) {
        final GPExitResult exitResult = new GPExitResult();
        Dialog dialog = new Dialog(context, ResourceUtils.getResourceId(context, "style", "MCCustomDialog"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getResourceId(context, "layout", "dialog_mch_alert_exit_main"));
        ((TextView) dialog.findViewById(getResourceId(context, "id", "dialog_title"))).setText(title);
        ((TextView) dialog.findViewById(getResourceId(context, "id", "dialog_message"))).setText(message);
        ((Button) dialog.findViewById(getResourceId(context, "id", "ok"))).setText(okText);
        ((Button) dialog.findViewById(getResourceId(context, "id", "ok"))).setOnClickListener(new ExitOkListener(dialog, exitResult, exitObsv));
        ((Button) dialog.findViewById(getResourceId(context, "id", "cancel"))).setText(retryText);
        ((Button) dialog.findViewById(getResourceId(context, "id", "cancel"))).setOnClickListener(new InitRetryListener(context, sdkInitObsv, dialog));
        // Returned with the window's default size; pass it to applyDialogWindow to size it.
        return dialog;
    }

    /**
     * Built but not shown; the caller shows it. Ok runs okListener and then closes the dialog;
     * cancel only closes it.
     */
    public static Dialog createAlertDialog(Context context, String title, String message, Context appContext, String okText, String cancelText, View.OnClickListener okListener) {
        Dialog dialog = new Dialog(context, ResourceUtils.getResourceId(context, "style", "MCCustomDialog"));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The theme comes from context, but the layout and every view id are looked up in
        // appContext's package.
        dialog.setContentView(getResourceId(appContext, "layout", "dialog_mch_alert_exit_main"));
        ((TextView) dialog.findViewById(getResourceId(appContext, "id", "dialog_title"))).setText(title);
        ((TextView) dialog.findViewById(getResourceId(appContext, "id", "dialog_message"))).setText(message);
        ((Button) dialog.findViewById(getResourceId(appContext, "id", "ok"))).setText(okText);
        ((Button) dialog.findViewById(getResourceId(appContext, "id", "ok"))).setOnClickListener(new ClickThenDismissListener(okListener, dialog));
        ((Button) dialog.findViewById(getResourceId(appContext, "id", "cancel"))).setText(cancelText);
        ((Button) dialog.findViewById(getResourceId(appContext, "id", "cancel"))).setOnClickListener(new CancelClickListener(dialog));
        return dialog;
    }

    /**
     * Sizes and centres an already built dialog, then returns the same dialog for chaining.
     */
    public static Dialog applyDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // Portrait (width below height) uses 80% of the width, otherwise 50%. A 1080x1920 display
        // gives 864 px; a 1920x1080 display gives 960 px.
        float ratio = point.x < point.y ? 0.8f : 0.5f;
        window.getAttributes().width = (int) (point.x * ratio);
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This replaces the TOP|LEFT gravity set above, so the window ends up centred.
        window.setGravity(Gravity.CENTER);
        return dialog;
    }


    // Resolves a resource id by reflection on the app's generated R class.
    private static int getResourceId(Context context, String resType, String resName) {
        // A null context returns -1; the caught lookup failures below return 0 instead.
        if (context == null) {
            return -1;
        }
        int resourceId = 0;
        try {
            // For a package com.example.game, this loads com.example.game.R.
            String className = context.getPackageName() + ".R";
            Class<?> mClass = Class.forName(className);
            Class<?>[] classes = mClass.getClasses();
            mClass = null;
            for (int i = 0; i < classes.length; i++) {
                // Nested class names look like com.example.game.R$layout; the part after $ is
                // matched against resType.
                if (classes[i].getName().split("\\$")[1].equals(resType)) {
                    mClass = classes[i];
                    break;
                }
            }
            if (mClass != null) {
                // Resource fields are static, so the object passed to getInt is ignored. If no
                // nested class matched, the id stays 0.
                resourceId = mClass.getField(resName).getInt(mClass);
            }
            return resourceId;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return resourceId;
    }
}
