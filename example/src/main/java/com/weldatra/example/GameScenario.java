/*
 * Drives the example game through a list of text steps inside Robolectric and records what each
 * step leaves on screen. run starts PlatformServer, points the SDK at it, builds GameActivity,
 * then calls perform, settle and report for every step, in that order. settle and runServices play
 * the system's part: they advance the main looper and turn recorded activity and service starts
 * into real lifecycles, tracked in activities, resumed, requests and services. find, first and
 * shown locate views by resource name or tag across the shown windows, front first.
 */
package com.weldatra.example;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.paysdk.utils.AppInfoProvider;
import com.weldatra.paysdk.utils.StatusBarUtils;
import com.weldatra.stubserver.PlatformServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example run (started by ExampleMain, not by surefire): the platform stand-in on 127.0.0.1,
 * the SDK's server setting pointed at it, the game Activity, then each step; after each step the
 * front window's views, the latest toast and the game's callback results are printed and a
 * screenshot of the front window is written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameScenario {

	/**
	 * Property name through which ExampleMain passes the steps, one per line.
	 */
	static final String STEPS = "example.steps";
	/**
	 * Given both to PlatformServer and to the SDK as its MCH key, which SignUtils appends to the
	 * values before hashing.
	 */
	private static final String KEY = "example-mch-key";

	/**
	 * The first game screen; runServices reads the activities started from it through its shadow.
	 */
	private GameActivity game;
	/** Every game screen, with how many of its results were printed. */
	private final Map<GameActivity, Integer> printed = new LinkedHashMap<GameActivity, Integer>();
	/**
	 * Keyed by class name, so a second start of a running service reuses it and only delivers
	 * another start command.
	 */
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private int startId;
	/** The activities, the one in front last. */
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
	/** The one that is resumed (null while the front one goes). */
	private ActivityController<? extends Activity> resumed;
	/** Who started an activity for a result, and with which request code. */
	private final Map<ActivityController<? extends Activity>, Request> requests = new HashMap<ActivityController<? extends Activity>, Request>();
	private PlatformServer server;
	/** The device's network as it was at the start, given back by net:on. */
	private NetworkInfo network;

	@Test
	public void run() throws Exception {
		server = new PlatformServer(KEY);
		server.start(0);
		try {
			// The SDK's setting (as the game's manifest meta-data would give it), read when the
			// config is first built.
			Application app = RuntimeEnvironment.getApplication();
			AppInfoProvider.getInstance().init(app);
			AppInfoProvider.getInstance().setIpAddress(server.baseUrl());
			AppInfoProvider.getInstance().setMchKey(KEY);
			System.out.println("platform stand-in at " + server.baseUrl());
			// Saved so that net:on can restore the same network after net:off cleared it.
			network = connectivity().getActiveNetworkInfo();

			// setup takes the Activity through create, start and resume, so the game's onCreate
			// calls have run.
			ActivityController<GameActivity> start = Robolectric.buildActivity(GameActivity.class).setup();
			activities.add(start);
			resumed = start;
			game = start.get();
			printed.put(game, 0);
			// Settled before the first report, so step 0 shows what onCreate and its posted work
			// left behind.
			settle();
			report(0, "start");
			String steps = System.getProperty(STEPS, "");
			int n = 0;
			// Blank lines are skipped and not counted, so step numbers and screenshot names follow
			// the real steps: with click:init, a blank line and back, back is step 2.
			for (String step : steps.split("\n")) {
				if (step.trim().isEmpty()) {
					continue;
				}
				n++;
				perform(step.trim());
				settle();
				report(n, step.trim());
			}
		} finally {
			// Reached even when a step throws, so the server never outlives the run.
			server.stop();
		}
	}

	/**
	 * Does one step against the current windows; an unknown form throws, which fails the run.
	 */
	private void perform(String step) throws Exception {
		if (step.startsWith("click:")) {
			View view = find(step.substring(6));
			// Views with a click listener, and any view outside a floating window, get a plain
			// click.
			if (view.hasOnClickListeners() || !floating(view.getRootView())) {
				view.performClick();
			} else {
				// The floating window reads touches, not clicks: tap it.
				tap(view);
			}
		} else if (step.startsWith("type:")) {
			String arg = step.substring(5);
			// Only the first '=' splits, so the text may itself hold '=': type:name=a=b types a=b.
			int eq = arg.indexOf('=');
			View view = find(arg.substring(0, eq));
			((EditText) view).setText(arg.substring(eq + 1));
		} else if (step.startsWith("sms:")) {
			// The code of the latest text message, as the player reads it on the phone.
			((EditText) find(step.substring(4))).setText(server.lastSmsCode());
		} else if (step.startsWith("captcha:")) {
			// The code the front screen last drew in its picture, as the player reads it off.
			Activity screen = activities.get(activities.size() - 1).get();
			// getDeclaredField looks only at the front activity's own class, not its superclasses.
			Field drawn = screen.getClass().getDeclaredField("captchaCode");
			drawn.setAccessible(true);
			((EditText) find(step.substring(8))).setText((String) drawn.get(screen));
		} else if (step.startsWith("start:")) {
			// As the system starts a declared Activity for the game: runServices builds it.
			game.startActivity(new Intent().setClassName(game, step.substring(6)));
		} else if (step.startsWith("wait:")) {
			// Seconds may have decimals: wait:3.5 passes 3500 ms.
			pass(Duration.ofMillis((long) (Double.parseDouble(step.substring(5)) * 1000)));
		} else if (step.startsWith("item:")) {
			int n = Integer.parseInt(step.substring(5));
			AbsListView list = (AbsListView) first(front(), v -> v instanceof AbsListView);
			if (list == null) {
				throw new IllegalArgumentException("no list in the front window");
			}
			// n is an adapter position while getChildAt takes a child index, hence the shift: with
			// row 3 first on screen, item:5 clicks child 2.
			list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
		} else if (step.startsWith("drag:")) {
			String arg = step.substring(5);
			int eq = arg.indexOf('=');
			String[] by = arg.substring(eq + 1).split(",");
			// DX and DY are pixels: drag:NAME=0,200 moves the finger 200 px down from the view's
			// centre.
			touch(find(arg.substring(0, eq)), Float.parseFloat(by[0].trim()), Float.parseFloat(by[1].trim()), true);
		} else if ("home".equals(step)) {
			// What the system sends when Home is pressed.
			game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		} else if ("net:off".equals(step) || "net:on".equals(step)) {
			// net:off leaves no active network; net:on restores the one saved at the start.
			shadowOf(connectivity()).setActiveNetworkInfo("net:on".equals(step) ? network : null);
		} else if ("back".equals(step)) {
			front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// The UP goes to the window in front once the DOWN was handled.
			shadowOf(Looper.getMainLooper()).idle();
			front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else {
			throw new IllegalArgumentException("unknown step " + step
					+ " (click:NAME, click:NAME@N, type:NAME=TEXT, sms:NAME, captcha:NAME, start:CLASS, wait:SECONDS, item:N, drag:NAME=DX,DY, home, net:off, net:on, back)");
		}
	}

	private static void tap(View view) {
		// A tap is a touch that never moves, going down and up at the view's centre.
		touch(view, 0, 0, false);
	}

	/**
	 * A finger down on the middle of the view, moved (when move is set) in a few steps to dx, dy
	 * pixels away, and up there. The raw (screen) coordinates include a floating window's place,
	 * below the status bar, as on a device.
	 */
	private static void touch(View view, float dx, float dy, boolean move) {
		// Window-local coordinates of the view's centre, which is what the root's dispatch
		// expects.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View root = view.getRootView();
		float left = 0;
		float top = 0;
		if (floating(root)) {
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
			// Example: lp.x 10, lp.y 300 and a 48 px status bar turn a centre at 40,40 into raw
			// 50,388.
			left = lp.x;
			top = lp.y + StatusBarUtils.getStatusBarHeight(view.getContext());
		}
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(motion(down, down, MotionEvent.ACTION_DOWN, x, y, left, top));
		// Five moves 20 ms apart, each a fifth further along: with dx 100, x steps by 20 up to
		// x+100.
		for (int i = 1; move && i <= 5; i++) {
			root.dispatchTouchEvent(motion(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, left, top));
		}
		// The up comes 150 ms after the down, at the end point; for a tap, that is where the
		// finger went down.
		root.dispatchTouchEvent(motion(down, down + 150, MotionEvent.ACTION_UP, x + dx, y + dy, left, top));
	}

	private static MotionEvent motion(long down, long time, int action, float x, float y, float left, float top) {
		// obtain gets the raw screen position, and setLocation then sets the local one, so getX
		// and getY read window coordinates while getRawX and getRawY keep the screen ones.
		MotionEvent event = MotionEvent.obtain(down, time, action, left + x, top + y, 0);
		event.setLocation(x, y);
		return event;
	}

	private static boolean floating(View root) {
		// System window types, FIRST_SYSTEM_WINDOW and above, count as floating; activity and
		// dialog windows fall below that.
		return root.getLayoutParams() instanceof WindowManager.LayoutParams
				&& ((WindowManager.LayoutParams) root.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW;
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Lets HTTP replies (worker threads) run in real time, moves the clock on by 2 s in all so
	 * that short delays fall due (the SDK's 3-s ones need a wait:), and runs the activities and
	 * services the SDK starts and stops, as the system would.
	 */
	private void settle() throws Exception {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Four rounds of forty passes with a 10 ms sleep each, about 1.6 s of real time for worker
		// threads; each round ends by moving the looper clock on 500 ms.
		for (int round = 0; round < 4; round++) {
			for (int i = 0; i < 40; i++) {
				// runServices goes first, so an activity or service started by the last task is
				// running before the next idle.
				runServices();
				looper.idle();
				Thread.sleep(10);
			}
			looper.idleFor(Duration.ofMillis(500));
		}
		// Runs anything still due after the last clock step.
		looper.idle();
	}

	/** Lets that much time pass, in short slices, running what falls due. */
	private void pass(Duration time) throws Exception {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Time passes in 100 ms slices with a shorter last one: wait:0.25 runs 100, 100 and 50 ms.
		for (long ms = 0; ms < time.toMillis(); ms += 100) {
			runServices();
			looper.idleFor(Duration.ofMillis(Math.min(100, time.toMillis() - ms)));
			Thread.sleep(10);
		}
	}

	/**
	 * Plays the system's part between looper passes: brings up started activities with their
	 * lifecycle, retires finished ones and delivers their results, then starts and stops services.
	 */
	private void runServices() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		ShadowActivity.IntentForResult next;
		while ((next = shadowOf(game).getNextStartedActivityForResult()) != null) {
			Intent intent = next.intent;
			// A start with no component, or one whose class isn't an Activity, is logged and
			// skipped.
			Class<?> cls = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
			if (cls == null || !Activity.class.isAssignableFrom(cls)) {
				System.out.println("(started outside the app: " + intent + ")");
				continue;
			}
			// The one in front is paused, the new one comes up, then the one below is stopped.
			ActivityController<? extends Activity> below = resumed;
			if (below != null) {
				below.pause();
			}
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
			if (below != null) {
				below.stop();
			}
			activities.add(screen);
			resumed = screen;
			// startActivity records request code -1, so only startActivityForResult calls get a
			// Request.
			if (next.requestCode >= 0) {
				requests.put(screen, new Request(below, next.requestCode));
			}
			// A new game screen joins printed, so report prints its results too.
			if (screen.get() instanceof GameActivity) {
				printed.put((GameActivity) screen.get(), 0);
			}
		}
		// Walks from the top down, so removing an entry doesn't shift the ones still to visit.
		for (int i = activities.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> screen = activities.get(i);
			if (screen.get().isFinishing()) {
				activities.remove(i);
				// Only the resumed screen needs pause and stop first; any screen below it is
				// already stopped.
				if (screen == resumed) {
					screen.pause().stop();
					resumed = null;
				}
				screen.destroy();
				// Its result goes to the one that asked for it (RESULT_CANCELED when none was set).
				Request request = requests.remove(screen);
				// The result goes back only while its caller is still in the stack.
				if (request != null && activities.contains(request.caller)) {
					shadowOf(request.caller.get()).callOnActivityResult(request.code,
							shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
				}
			}
		}
		// Reached only when the resumed screen finished in this pass; the new top is restarted and
		// resumed.
		if (resumed == null && !activities.isEmpty()) {
			// The one below comes back to the front.
			resumed = activities.get(activities.size() - 1).restart().resume();
		}
		Intent intent;
		while ((intent = app.getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> service = services.get(name);
			if (service == null) {
				// Created once per class; create runs onCreate before the first start command.
				service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
				services.put(name, service);
			}
			// withIntent hands over the new Intent, so each start command sees the Intent of its
			// own start.
			service.withIntent(intent).startCommand(0, ++startId);
		}
		while ((intent = app.getNextStoppedService()) != null) {
			// A stop for a service that was never started here finds nothing and is ignored.
			ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
			if (service != null) {
				service.destroy();
			}
		}
	}

	private List<View> windows() {
		List<View> shown = new ArrayList<View>();
		// Roots keep WindowManagerGlobal's order, and front takes the last shown one as the window
		// in front.
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE) {
				shown.add(root);
			}
		}
		return shown;
	}

	private View front() {
		List<View> shown = windows();
		return shown.get(shown.size() - 1);
	}

	/**
	 * The view with that resource name (or the game's button with that name), front window first;
	 * NAME@N is the N-th (from 0) shown view of that name in the front window.
	 */
	private View find(String name) {
		// NAME@N looks only in the front window; a plain name searches the shown windows from
		// front to back and takes the first depth-first match.
		int at = name.indexOf('@');
		if (at >= 0) {
			String plain = name.substring(0, at);
			List<View> found = shown(front(), named(plain), new ArrayList<View>());
			int n = Integer.parseInt(name.substring(at + 1));
			if (n >= found.size()) {
				// N counts from 0, so click:ok@1 needs at least two shown views named ok.
				throw new IllegalArgumentException(found.size() + " view(s) named " + plain + " in the front window");
			}
			return found.get(n);
		}
		List<View> shown = windows();
		for (int i = shown.size() - 1; i >= 0; i--) {
			View view = first(shown.get(i), named(name));
			if (view != null) {
				return view;
			}
		}
		throw new IllegalArgumentException("no view named " + name + " in any window");
	}

	/** A view with that resource name, or with that tag (the game's buttons). */
	private static Predicate<View> named(String name) {
		// Either match counts; a tag must equal the name, which is how the game's buttons are
		// found.
		return v -> name.equals(idName(v)) || name.equals(v.getTag());
	}

	/** The first shown view, depth first, that passes the test. */
	private static View first(View view, Predicate<View> test) {
		List<View> found = shown(view, test, new ArrayList<View>());
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds the shown views, depth first, that pass the test. */
	private static List<View> shown(View view, Predicate<View> test, List<View> found) {
		// An INVISIBLE or GONE view hides its whole subtree from the search.
		if (view.getVisibility() == View.VISIBLE) {
			if (test.test(view)) {
				found.add(view);
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					shown(group.getChildAt(i), test, found);
				}
			}
		}
		return found;
	}

	private static String idName(View view) {
		// Views without an id, or with an id that getResourceEntryName can't resolve, have no
		// name.
		if (view.getId() == View.NO_ID || view.getId() <= 0) {
			return null;
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Prints the front window's state and the game's new callback lines, then writes the
	 * screenshot for step n.
	 */
	private void report(int n, String step) throws IOException {
		View root = front();
		System.out.println();
		System.out.println("=== step " + n + ": " + step + " ===");
		System.out.println("front window: " + describeWindow(root) + " (" + windows().size() + " window(s) shown)");
		for (View window : windows()) {
			if (floating(window)) {
				// Where it stands: the system keeps a window on the screen, whatever place it asks for.
				WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
				DisplayMetrics dm = window.getResources().getDisplayMetrics();
				// Clamped between 0 and the screen size minus the window size. Example: x 1000 for
				// a 200 px window on a 1080 px screen prints x=880 and "asked for x=1000".
				int x = Math.max(0, Math.min(lp.x, dm.widthPixels - window.getWidth()));
				int y = Math.max(0, Math.min(lp.y, dm.heightPixels - window.getHeight()));
				System.out.println("floating window at x=" + x + ", y=" + y + " (" + window.getWidth() + "x" + window.getHeight()
						+ (x != lp.x || y != lp.y ? "; asked for x=" + lp.x + ", y=" + lp.y : "") + ")");
			}
		}
		print(root, "  ");
		System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("game callbacks:");
		// Each screen's count marks how many results were already printed, so every report prints
		// only new lines.
		for (Map.Entry<GameActivity, Integer> screen : printed.entrySet()) {
			List<String> results = screen.getKey().results;
			for (int i = screen.getValue(); i < results.size(); i++) {
				System.out.println("  " + results.get(i));
			}
			screen.setValue(results.size());
		}
		System.out.println("screenshot: " + screenshot(root, n));
	}

	private static String describeWindow(View root) {
		String kind = root.getClass().getSimpleName();
		if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
			int type = lp.type;
			// Activity for TYPE_BASE_APPLICATION, dialog for the other application types, floating
			// window for system types.
			kind += type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? " (activity" : type < WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW ? " (dialog" : " (floating window";
			kind += " \"" + lp.getTitle() + "\")";
		}
		return kind;
	}

	private void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = idName(view);
		Object tag = view.getTag();
		String text = null;
		if (view instanceof TextView) {
			text = String.valueOf(((TextView) view).getText());
			// An empty text with a hint prints the hint instead.
			if (text.isEmpty() && ((TextView) view).getHint() != null) {
				text = "hint: " + ((TextView) view).getHint();
			}
		}
		// A view with no id, string tag or text isn't printed, and its children keep the same
		// indent.
		boolean named = id != null || tag instanceof String || (text != null && !text.isEmpty());
		String next = indent;
		if (named) {
			StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
			if (id != null) {
				line.append(" #").append(id);
			}
			if (tag instanceof String) {
				line.append(" [").append(tag).append(']');
			}
			if (text != null && !text.isEmpty()) {
				// Newlines are escaped so each view stays on one line.
				line.append(" \"").append(text.replace("\n", "\\n")).append('"');
			}
			System.out.println(line);
			next = indent + "  ";
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), next);
			}
		}
	}

	/**
	 * Draws the window root into a bitmap and saves it as a PNG, returning the file.
	 */
	private static File screenshot(View root, int n) throws IOException {
		ViewGroup.LayoutParams lp = root.getLayoutParams();
		// A root with no size yet, or sized by wrap content, is measured and laid out again before
		// drawing.
		if (root.getWidth() <= 0 || root.getHeight() <= 0 || (lp != null
				&& (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT))) {
			// A wrap-content window is sized as a device sizes it, at most the screen; a dialog at
			// least at its theme's minimum width (95% of the screen, upright), which the host
			// leaves out.
			DisplayMetrics dm = root.getResources().getDisplayMetrics();
			boolean dialog = lp instanceof WindowManager.LayoutParams
					&& ((WindowManager.LayoutParams) lp).type > WindowManager.LayoutParams.TYPE_BASE_APPLICATION
					&& ((WindowManager.LayoutParams) lp).type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
			// A size the window gives itself stays its own.
			int widthSpec = lp != null && lp.width >= 0
					? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
					: dialog && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT
					? View.MeasureSpec.makeMeasureSpec(dm.widthPixels * 95 / 100, View.MeasureSpec.EXACTLY)
					: View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST);
			// Heights have no dialog rule: a fixed height is exact, and any other is at most the
			// screen height.
			int heightSpec = lp != null && lp.height >= 0
					? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
					: View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST);
			// Example: a wrap-content dialog on a 1080 px wide screen is measured exactly 1026 px
			// wide; any other wrap-content window is at most 1080.
			root.measure(widthSpec, heightSpec);
			root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		}
		// At least 1 px each way, since createBitmap rejects a zero size.
		int width = Math.max(1, root.getWidth());
		int height = Math.max(1, root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.DKGRAY);
		root.draw(new Canvas(bitmap));
		// Output goes to the example.out property's folder, target/example by default; step-N.png
		// is overwritten by a later run.
		File dir = new File(System.getProperty("example.out", "target/example"));
		dir.mkdirs();
		File file = new File(dir, "step-" + n + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** An activity started for a result: who started it, with which request code. */
	private static final class Request {
		final ActivityController<? extends Activity> caller;
		final int code;

		Request(ActivityController<? extends Activity> caller, int code) {
			this.caller = caller;
			this.code = code;
		}
	}
}
