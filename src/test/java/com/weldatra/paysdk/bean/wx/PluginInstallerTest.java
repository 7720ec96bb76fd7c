/*
 * Checks that the pay plugin package, after copyFromAssets takes it out of the assets, is offered
 * to the installer from inside the app's external files folder. The install intent is read from
 * the application's started activities, and both paths are made canonical before the prefix check,
 * so a path with relative parts cannot pass it.
 */
package com.weldatra.paysdk.bean.wx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay plugin's package is copied out of the assets and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class PluginInstallerTest {

    @Test
    public void thePackageHandedToTheInstallerLiesInTheAppsOwnFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginInstaller.copyFromAssets(app, "pay20161026");
        PluginInstaller.installApk(app);
        Intent install = shadowOf(app).getNextStartedActivity();
        String own = app.getExternalFilesDir(null).getCanonicalPath() + "/";
        String path = new java.io.File(install.getData().getPath()).getCanonicalPath();
        assertTrue(path, path.startsWith(own));
    }
}
