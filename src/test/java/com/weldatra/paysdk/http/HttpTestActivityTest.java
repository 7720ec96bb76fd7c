/*
 * Builds TestActivity under Robolectric while System.out is redirected into a buffer. The test
 * passes once the printed text contains "success success", and idleUntil waits for that. The
 * PlatformServer from StandIn.start runs for the whole test, and tearDown puts the real System.out
 * back and stops the server.
 */
package com.weldatra.paysdk.http;

import com.weldatra.paysdk.StandIn;
import com.weldatra.stubserver.PlatformServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The HTTP test screen posts its one request to the configured address. */
@RunWith(RobolectricTestRunner.class)
public class HttpTestActivityTest {

    private PlatformServer server;
    /**
     * This field is read when the instance is built, before the test swaps the stream, so tearDown
     * can still restore the console stream.
     */
    private final PrintStream out = System.out;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        System.setOut(out);
        server.stop();
    }

    @Test
    public void postsToTheConfiguredServer() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // With autoflush on, each println reaches the buffer at once, so the polled
        // printed.toString() sees it without an explicit flush.
        System.setOut(new PrintStream(printed, true));
        Robolectric.buildActivity(TestActivity.class).setup();
        StandIn.idleUntil(() -> printed.toString().contains("success success"));
    }
}
