/*
 * Callback that takes a Context; MCApiFactory's implementation opens the permission settings.
 */
package com.weldatra.open;

import android.content.Context;

public interface QWXmObserver {
	public void toquanxian(Context mcontext);
}
