/*
 * Checks that every server URL AppConfig builds starts with the configured platform address, first
 * when the address comes from the app's manifest metadata and then after it is changed at run
 * time. URL getters are found by reflection, so a new get...Url method is checked without editing
 * the test.
 */
package com.weldatra.paysdk.config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.weldatra.paysdk.utils.AppInfoProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /** Every get*Url of the config starts with the address and names no other host. */
    private static void assertUrlsFollow(String address) throws Exception {
        int urls = 0;
        // Every public method whose name starts with get and ends in url, in any case, is invoked
        // with no arguments; a getter with parameters or a non-String result would fail here.
        for (Method getter : AppConfig.class.getMethods()) {
            if (getter.getName().startsWith("get") && getter.getName().toLowerCase(Locale.ROOT).endsWith("url")) {
                String url = (String) getter.invoke(AppConfig.getInstance());
                assertTrue(getter.getName() + " = " + url,
                        url.startsWith(address + "/") && url.indexOf("//", address.length()) < 0);
                urls++;
            }
        }
        // More than 20 getters must match, so a rename that hides them from the filter fails
        // instead of passing with nothing checked.
        assertTrue(urls > 20);
    }

    @Test
    public void everyServerUrlFollowsTheConfiguredAddress() throws Exception {
        // the game's manifest setting, read when the config is first made
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("MCH_IP_ADDRESS", "http://platform.test/sdk.php");
        // The metadata is set before AppInfoProvider.init, and the stored address is cleared so
        // the manifest value is the one in use.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        AppInfoProvider.getInstance().init(app);
        AppInfoProvider.getInstance().setIpAddress(null);
        // AppConfig holds itself in a static field, so it is reset by reflection to make the next
        // getInstance build its URLs from the metadata just set.
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertUrlsFollow("http://platform.test/sdk.php");

        // the settings screen: a new address, then the URLs rebuilt
        AppConfig.getInstance().setIpAddress("https://other.test:8443");
        // initUrls rebuilds the URLs after setIpAddress, in that order.
        AppConfig.getInstance().initUrls();
        assertUrlsFollow("https://other.test:8443");
    }
}
