/*
 * Hook for requesting a permission, given a Context to work from.
 */
package com.weldatra.open;

import android.content.Context;

public interface PermissionCallback {

    void requestPermission(Context context);

}
