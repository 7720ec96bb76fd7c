/*
 * Click listener for the reinstall dialog's button; it asks WxPayHandler to open the system
 * uninstall screen for the stored package name.
 */
package com.weldatra.paysdk.bean.pay;

import android.view.View;

class UninstallClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        owner.launchUninstall(packageName);
    }

    private final String packageName;
    final WxPayHandler owner;

    UninstallClickListener(WxPayHandler owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }
}
