/*
 * Drives the floating ball through the public MCApi as a game would. startFloating only asks the
 * host for a service, so the test checks that Intent and runs MCHFloatService itself through a
 * ServiceController. It then reads the ball from the static MCHFloatService.view. Touches, a
 * home-key broadcast and the show, hide and stop calls are checked against the ball's window,
 * visibility and layout position, the menu a tap opens, and the screens that start. setUp resets
 * the static state these tests share and saves the login the menu uses against the PlatformServer.
 */
package com.weldatra.paysdk.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.StandIn;
import com.weldatra.paysdk.activity.MCPersonalInfoActivity;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialogfragment.MenuDialogFragment;
import com.weldatra.paysdk.model.UserInfo;
import com.weldatra.paysdk.utils.PreferenceStore;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.stubserver.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The floating ball: shown by startFloating, dragged, snapped, hidden, and its tap. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    private PlatformServer server;
    private Application app;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        server.addAccount("player1", "pass123");
        server.credit("player1", 12.5);
        app = RuntimeEnvironment.getApplication();
        // Clearing the static instance drops any api object, and the context set on it, left by an
        // earlier test.
        ReflectionHelpers.setStaticField(MCApiFactory.class, "instance", null);
        UserSession.getInstance().userData = new UserInfo();
        // The ball view is static, so a view left by an earlier test would otherwise be read
        // before this test's service creates its own.
        MCHFloatService.view = null;
        // The tap test leaves a menu open, so without this reset a true flag could carry over into
        // the next test.
        MenuDialogFragment.menuShowing = false;
        // A real Activity is the game's context here; the last test uses the Application instead
        // to take the no-activity path.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // What a successful login leaves behind; the centre logs in with it through the stand-in.
        PreferenceStore.putString("account", "player1", game);
        PreferenceStore.putString("password", "pass123", game);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** startFloating as the game calls it; the host then runs the service it asked for. */
    private ServiceController<MCHFloatService> startBall(Context context) {
        MCApiFactory.getMCApi().startFloating(context);
        // Robolectric records a started service but does not run it. The Intent is checked to name
        // MCHFloatService and then handed to buildService, which creates it and calls
        // onStartCommand with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MCHFloatService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(MCHFloatService.class, started).create().startCommand(0, 1);
    }

    private static java.util.List<View> windowViews(MCHFloatService service) {
        // The shadow of the service's own WindowManager lists the views added to it, so this list
        // shows whether the ball is really on screen.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    private static void touch(View ball, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are both now, and metaState is 0. The event goes straight to the
        // ball's dispatchTouchEvent, so its listener sees these x and y values as given.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        ball.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View ball) {
        // Down and up at the same point with no move in between, so the ball treats it as a tap
        // and not as a drag.
        touch(ball, MotionEvent.ACTION_DOWN, 20, 20);
        touch(ball, MotionEvent.ACTION_UP, 20, 20);
    }

    @Test
    public void startFloatingShowsTheBallWhichIsDraggedAndSnapsToTheNearestEdge() {
        MCHFloatService service = startBall(game).get();
        View ball = MCHFloatService.view;
        assertTrue(windowViews(service).contains(ball));

        touch(ball, MotionEvent.ACTION_DOWN, 10, 100);
        touch(ball, MotionEvent.ACTION_MOVE, 40, 300);
        touch(ball, MotionEvent.ACTION_UP, 40, 300);
        // The finger moved 30 pixels right (40 − 10), and right after it lifts layoutParams.x
        // equals that move: the ball follows the finger before any snap.
        assertEquals(30, service.layoutParams.x);
        // Advancing the main looper by three seconds lets the snap animation finish. At x 30 the
        // left edge is nearest, so x ends at 0.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(0, service.layoutParams.x);

        touch(ball, MotionEvent.ACTION_DOWN, 10, 100);
        // This drag ends 10 pixels from the right side, so the snap moves x to service.width or
        // beyond, the right edge.
        touch(ball, MotionEvent.ACTION_MOVE, service.width - 10, 300);
        touch(ball, MotionEvent.ACTION_UP, service.width - 10, 300);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(service.layoutParams.x >= service.width);
    }

    @Test
    public void homeKeyHidesTheBallShowAndHideToggleItAndStopRemovesIt() {
        // The api's private context field is set to the game activity directly, without any other
        // setup.
        ReflectionHelpers.setField(MCApiFactory.getMCApi(), "context", game);
        ServiceController<MCHFloatService> controller = startBall(game);
        View ball = MCHFloatService.view;

        // A CLOSE_SYSTEM_DIALOGS broadcast with reason "homekey" is what the system sends on the
        // home key. Idling the main looper delivers it to the service's receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, ball.getVisibility());
        MCApiFactory.getMCApi().mcApiShowFloating();
        assertEquals(View.VISIBLE, ball.getVisibility());
        MCApiFactory.getMCApi().mcApiHideFloating();
        assertEquals(View.INVISIBLE, ball.getVisibility());

        // stopFloating only asks the host to stop the service. Robolectric records that request,
        // so the controller's destroy plays the stop that follows, and the ball must then be gone
        // from the window.
        MCApiFactory.getMCApi().stopFloating(game);
        assertEquals(MCHFloatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertFalse(windowViews(controller.get()).contains(ball));
        assertTrue(MCApiFactory.getMCApi().floatingIsClose);
        // Show restarts a ball whose service is gone.
        MCApiFactory.getMCApi().mcApiShowFloating();
        // A new start request is recorded after the stop, so showing a closed ball asks for its
        // service again.
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void tapOpensTheMenuWithTheAccountAndItsBalanceFromTheServer() {
        ReflectionHelpers.setField(MCApiFactory.getMCApi(), "context", game);
        startBall(game);
        // Tapping with an activity context opens MenuDialogFragment under the tag "menuDialog".
        // Its account and balance fields fill only after the server replies, which is why
        // idleUntil waits for the account text.
        tap(MCHFloatService.view);
        ShadowLooper.idleMainLooper();

        MenuDialogFragment menu = (MenuDialogFragment) game.getFragmentManager().findFragmentByTag("menuDialog");
        Dialog dialog = menu.getDialog();
        TextView account = dialog.findViewById(ResourceUtils.getId(game, "txt_mch_float_account"));
        TextView balance = dialog.findViewById(ResourceUtils.getId(game, "txt_ptb_money"));
        StandIn.idleUntil(() -> "player1".contentEquals(account.getText()));
        // The server's 12.5 balance is shown with two decimals, as 12.50.
        assertEquals("余额：12.50 元", balance.getText().toString());
        // The ball hides while its menu is open.
        assertEquals(View.INVISIBLE, MCHFloatService.view.getVisibility());
    }

    @Test
    public void withoutAnActivityTheTapOpensTheInWindowMenuWhoseRowsStartTheScreens() {
        // The Application is not an Activity, so there is no fragment manager for a dialog and the
        // tap shows menuList inside the ball's own view instead.
        MCHFloatService service = startBall(app).get();
        tap(MCHFloatService.view);
        assertEquals(View.VISIBLE, service.menuList.getVisibility());

        UserSession.getInstance().userData.setAccount("player1");
        MCHFloatService.view.findViewById(ResourceUtils.getId(app, "ll_mch_floating_personal")).performClick();
        // The row starts the screen from the application context, so the start is recorded on the
        // application's shadow rather than on an activity's.
        assertEquals(MCPersonalInfoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The host's checkOp reads the modes set on it (its own checkOp answers "allowed" always). */
    @Implements(AppOpsManager.class)
    public static class ShadowOps extends ShadowAppOpsManager {
        @Implementation
        protected int checkOp(int op, int uid, String packageName) {
            // Routing checkOp through checkOpNoThrow makes it return the mode stored by setMode
            // below, so the permission check really reads MODE_IGNORED.
            return checkOpNoThrow(op, uid, packageName);
        }
    }

    @Test
    @Config(shadows = ShadowOps.class)
    public void onMiuiWithoutPermissionTheFirstStartPromptsForItsSettings() {
        // Setting the static MANUFACTURER to Xiaomi makes the code take its MIUI branch for the
        // overlay permission.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        // setMode records op 24 as ignored for this app's uid and package, so the permission check
        // fails on the first start.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(24, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MCApiFactory.getMCApi().startFloating(game);

        ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("悬浮窗权限:开启享受更多服务", prompt.getTitle().toString());
        // Clicking the positive button sends the user towards the permission settings, and idling
        // the looper lets that start happen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The host has no MIUI permission screen, so the app's settings page opens instead.
        assertEquals("package:" + app.getPackageName(), shadowOf(game).getNextStartedActivity().getDataString());
    }
}
