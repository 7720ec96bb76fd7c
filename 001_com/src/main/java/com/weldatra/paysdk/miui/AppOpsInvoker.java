/*
 * Calls an AppOpsManager method chosen by name through reflection, passing an op code, uid and
 * package name, and returns its int result.
 */
package com.weldatra.paysdk.miui;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppOpsInvoker {
	@SuppressLint("NewApi")
	public static int invokeAppOpsMethod(AppOpsManager manager, String methodName, int op, int uid, String packageName)
			throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

		final Class<?> appOpsClass = AppOpsManager.class;
		// Throws NoSuchMethodException unless a public method takes exactly (int, int, String).
		final Method method = appOpsClass.getMethod(methodName, int.class, int.class, String.class);
		// 通过反射调用AppOpsManager的方法
		return (Integer) method.invoke(manager, op, uid, packageName);
	}
}
