package com.weldatra.paysdk.miui;

import android.app.AppOpsManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MiuiAppOpsHelper {

    /**
     * Looks up the public AppOpsManager method named by op, taking (int, int, String), calls it on
     * aom by reflection and returns its int result.
     */
    public static int checkOp(AppOpsManager aom, String op, int mode,
            int code, String pckName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Method checkMethod = AppOpsManager.class.getMethod(op, int.class,
                int.class, String.class);
        return ((Integer) checkMethod.invoke(aom, mode, code, pckName))
                .intValue();
    }

}
