/*
 * Deletes the given APK file or directory tree on whichever thread runs it, through
 * PluginInstaller.deleteRecursive.
 */
package com.weldatra.paysdk.bean.wx;

import java.io.File;

class DeleteApkTask implements Runnable {
    private final File apkFile;

    DeleteApkTask(File apkFile) {
        this.apkFile = apkFile;
    }

    @Override
    public void run() {
        PluginInstaller.deleteRecursive(apkFile);
    }
}
