/*
 * Holds helpers shared by the SDK tests. start launches a PlatformServer and writes its address
 * and the test key into both AppInfoProvider and AppConfig. idleUntil keeps the main looper
 * running while server replies arrive on other threads. Tests call start in setUp and stop the
 * returned server in tearDown.
 */
package com.weldatra.paysdk;

import static org.junit.Assert.fail;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.utils.AppInfoProvider;
import com.weldatra.stubserver.PlatformServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Test support: the platform stand-in on 127.0.0.1, and the SDK's setting pointed at it. */
public final class StandIn {

    public static final String KEY = "test-mch-key";

    private StandIn() {
    }

    /** Starts a stand-in server on a free port and points the SDK's address and key at it. */
    public static PlatformServer start() throws Exception {
        PlatformServer server = new PlatformServer(KEY);
        // Port 0 asks for a free port, so baseUrl is read only after start has returned.
        server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AppInfoProvider.getInstance().init(app);
        AppInfoProvider.getInstance().setIpAddress(server.baseUrl());
        AppInfoProvider.getInstance().setMchKey(KEY);
        AppConfig config = AppConfig.getInstance();
        config.setIpAddress(server.baseUrl());
        config.setMchKey(KEY);
        // initUrls runs last, after the address has been set, so the endpoint URLs are built from
        // this server's address.
        config.initUrls();
        return server;
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive from a worker thread). */
    public static void idleUntil(BooleanSupplier condition) {
        // Counted in real sleeps: the sandbox's clock is Robolectric's. It returns as soon as the
        // condition holds, before the looper runs what comes next.
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            // Each round runs the main looper and then sleeps 10 ms, so the wait lasts about 1000
            // × 10 ms = 10 s before the failure is raised.
            ShadowLooper.idleMainLooper();
            try {
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop stops, which falls through to the
                // failure.
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for the SDK");
    }
}
