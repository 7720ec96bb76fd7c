package com.weldatra.paysdk.miui;

import android.app.AppOpsManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MiuiAppOpsHelper {

    /**
     * Looks up the public AppOpsManager method named by methodName, taking (int, int, String), calls it on
     * manager by reflection and returns its int result.
     */
    public static int checkOp(AppOpsManager manager, String methodName, int opCode,
            int uid, String packageName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Method checkMethod = AppOpsManager.class.getMethod(methodName, int.class,
                int.class, String.class);
        return ((Integer) checkMethod.invoke(manager, opCode, uid, packageName))
                .intValue();
    }

}
