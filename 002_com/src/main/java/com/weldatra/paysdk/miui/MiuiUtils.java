package com.weldatra.paysdk.miui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * MIUI helpers for the floating window: is this MIUI, is the float permission granted, open the
 * MIUI permission screen for this app.
 */
public class MiuiUtils {

    /** AppOpsManager's op code for drawing over other apps, which the SDK does not publish. */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean isMiuiDevice() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String version = (String) properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(version)) {
                return true;
            }
        } catch (Exception e) {
            // not readable: fall back to the manufacturer
        }
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean hasFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return MiuiAppOpsHelper.checkOp(manager, "checkOp", OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                    context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
