/*
 * Exercises the SDK entry point from MCApiFactory.getMCApi() against a local PlatformServer: init
 * that succeeds, init with a blank game id, init while offline together with its retry dialog, the
 * exit dialog, and log-off before any login. setUp starts the server and fills AppConfig before it
 * builds a plain host Activity. Every callback, whether from init or exit, appends its code to one
 * shared results list, so each test checks the full sequence of reports in order.
 */
package com.weldatra.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.config.AppConfig;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.stubserver.PlatformServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MCApiFactoryTest {

    private PlatformServer server;
    private Activity activity;
    private final List<Integer> results = new ArrayList<>();
    /**
     * Both observers write into the same list; the exit observer records the result's mResultCode,
     * so init codes and exit codes share one ordering.
     */
    private final IGPSDKInitObsv initObsv = results::add;
    private final IGPExitObsv exitObsv = r -> results.add(r.mResultCode);

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        AppConfig config = AppConfig.getInstance();
        config.setPromoteId("1");
        config.setPromoteAccount("promoter");
        config.setGameId("100");
        config.setGameName("Game");
        config.setGameAppid("appid");
        // UserSession is reached through getInstance and carries over between tests, so its
        // account is blanked before each one.
        UserSession.getInstance().userData.setAccount("");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initReportsSuccessOnceAndPostsTheInstallCount() {
        MCApiFactory.getMCApi().init(activity, initObsv);
        // Init completes asynchronously; the wait ends once the app's "share" preferences hold
        // isFirstRun as false, which the test treats as the install count having been posted.
        StandIn.idleUntil(() -> !activity.getSharedPreferences("share", 0).getBoolean("isFirstRun", true));
        assertEquals(List.of(GPSDKInitResult.GPInitSuccess), results);
    }

    @Test
    public void initWithIncompleteGameConfigReportsConfigError() {
        AppConfig.getInstance().setGameId("");
        MCApiFactory.getMCApi().init(activity, initObsv);
        // With the game id blank, the config error is reported once the main looper has run, and
        // no server reply is awaited.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(GPSDKInitResult.GPInitErrorCodeConfig), results);
    }

    @Test
    public void initWithoutNetworkShowsTheErrorDialogWhoseRetryRunsInitAgain() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept so it can be restored before the retry; with no active
        // network the net error is already in the list when init returns.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MCApiFactory.getMCApi().init(activity, initObsv);
        assertEquals(List.of(GPSDKInitResult.GPInitErrorCodeNet), results);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("网络出问题了", ((TextView) dialog.findViewById(ResourceUtils.getId(activity, "dialog_message"))).getText().toString());
        shadowOf(cm).setActiveNetworkInfo(online);
        // The view with id "cancel" acts as the retry: once the network is restored, clicking it
        // runs init again, which appends success and dismisses the dialog.
        dialog.findViewById(ResourceUtils.getId(activity, "cancel")).performClick();
        assertEquals(List.of(GPSDKInitResult.GPInitErrorCodeNet, GPSDKInitResult.GPInitSuccess), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogConfirmReportsExitGame() {
        MCApiFactory.getMCApi().exit(activity, exitObsv);
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getId(activity, "ok")).performClick();
        assertEquals(List.of(GPExitResult.GPSDKExitResultCodeExitGame), results);
    }

    @Test
    public void beforeLoginIsLoginIsFalseAndLogOffFails() {
        assertFalse(MCApiFactory.getMCApi().isLogin());
        MCApiFactory.getMCApi().sdkLogOff(exitObsv);
        assertEquals(List.of(GPExitResult.GPSDKResultCodeOfLogOffFail), results);
    }
}
