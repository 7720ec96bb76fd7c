/*
 * Wraps Toast.makeText for short messages: the first call builds the shared toast on the
 * application context, and later calls only change its text before showing it again.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. One shared Toast is kept, so a new text replaces the one shown instead of
 * stacking another toast.
 */
public class ToastUtils {

	private static Toast toast;

	public static void show(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	public static void showToast(Context context, String msg) {
		show(context, msg);
	}
}
