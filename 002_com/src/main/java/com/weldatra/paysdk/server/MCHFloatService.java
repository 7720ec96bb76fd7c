package com.weldatra.paysdk.server;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.dialogfragment.MenuDialogFragment;
import com.weldatra.paysdk.receive.HomeKeyEventBroadCastReceiver;
import com.weldatra.paysdk.utils.DisplayUtil;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

public class MCHFloatService extends Service {

	private final String TAG = "MCHFloatService";

	WindowManager windowManager = null;
	WindowManager.LayoutParams layoutParams = null;
	/**
	 * Static so that hideFloatView and showFloatView can reach the button without a service
	 * instance.
	 */
	static View view;

	float x, y;
	float downRawX, downRawY;
	float touchOffsetX, touchOffsetY;
	int statusBarHeight,height,width;

	private boolean floatingShown;
	TextView channelNameView;
	final int version = Build.VERSION.SDK_INT;
	HomeKeyEventBroadCastReceiver homeKeyReceiver;

	Handler handler = new Handler();
	Runnable hideTask = new HideFloatingTask(this);
	Runnable snapTask = new SnapToEdgeTask(this);
	Runnable resetTask = new ResetPositionTask(this);
	View.OnClickListener clickListener = new LoginCheckClickListener(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Override
	public void onCreate() {
		// Set false here and true in onDestroy, so the flag follows the service's lifetime.
		MCApiFactory.getMCApi().floatingIsClose = false;
		MCLog.w(TAG, "fun#onCreate--------");
		super.onCreate();
		// Must be inflated before createWindowView and initView, because both return early when
		// the view is null.
		view = LayoutInflater
				.from(this)
				.inflate(
						ResourceUtils.getLayoutId(this,
								"floating_mch_menu"),
						null);
		createWindowView();
		resetState();
		initView();

		// After 3 s the button moves back to (0, 80), unless a touch has cancelled this first.
		handler.postDelayed(resetTask, 3000);

		//隐藏按钮
		if(MenuDialogFragment.menuShowing){
			view.setVisibility(View.INVISIBLE);
		}
	}

	private void resetState() {
		floatingShown = false;
	}

	private void initView() {
		if (view == null) {
			MCLog.w(TAG, "fun#initView view is null");
			return;
		}
		channelNameView = (TextView) view.findViewById(ResourceUtils.getId(this,
				"txt_mch_channel_name"));

		// Registered here and unregistered in onDestroy.
		homeKeyReceiver = new HomeKeyEventBroadCastReceiver(view);
		registerReceiver(homeKeyReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	@Override
	public void onStart(Intent intent, int startId) {
		startForeground(0, null);
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(homeKeyReceiver);
		if (windowManager != null && view != null) {
			windowManager.removeView(view);
		}
		MCApiFactory.getMCApi().floatingIsClose = true;
		LogUtils.i("MCHFloatService", "floatingService销毁");
		super.onDestroy();
	}

	private void createWindowView() {
		if (view == null) {
			MCLog.w(TAG, "fun#createView view is null");
			return;
		}
		windowManager = (WindowManager) getApplicationContext()
				.getSystemService(WINDOW_SERVICE);
		// The size is read once at creation, and snapping uses these values.
		width = windowManager.getDefaultDisplay().getWidth();
		height = windowManager.getDefaultDisplay().getHeight();
		statusBarHeight = DisplayUtil.getStatusBarHeight(MCHFloatService.this);

		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		// Not focusable, so key input still goes to the app underneath.
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		// Same start position that ResetPositionTask restores.
		layoutParams.y = 80;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.format = 1;

		windowManager.addView(view, layoutParams);
		view.setOnTouchListener(new FloatTouchListener(this));

	}

	public static void hideFloatView() {
		LogUtils.i("MCHFloatService==","view=是否为空="+ view);
		if(view != null){
			view.setVisibility(View.INVISIBLE);
		}
	}

	public static void showFloatView() {
		if(view != null){
			view.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Marks the menu as not shown, restarts the 3 s snap timer and drops any pending hideTask.
	 */
	final void hideFloating() {
		floatingShown = false;
		handler.removeCallbacks(snapTask);
		handler.postDelayed(snapTask, 3000);

		if (handler != null && hideTask != null) {
			handler.removeCallbacks(hideTask);
		}

	}

	private void showMenuDialog() {

		try {
			Context context = MCApiFactory.getMCApi().getContext();
			// The API context has to be an Activity to get its FragmentManager.
			android.app.FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
			//显示弹窗
			MenuDialogFragment menuDialog =  new MenuDialogFragment(context);
			menuDialog.show(fragmentManager,"menuDialog");

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	final void toggleFloating() {
		if (floatingShown) {
			LogUtils.i("MCHFloatService", "hideFloating===");
			hideFloating();
		} else {
			LogUtils.i("MCHFloatService", "showFloating===");
			showMenuDialog();
		}

	}

	/**
	 * Puts the view's corner at the finger position minus the grab offset. For example, x=300 and
	 * touchOffsetX=20 give layoutParams.x=280. Below API 19 the status bar height is added back
	 * into y itself.
	 */
	final void updateViewPosition() {
		if (this.version < 19) {
			this.y = (this.statusBarHeight + this.y);
		}
		try {
			this.layoutParams.x = (int) (this.x - this.touchOffsetX);
			this.layoutParams.y = (int) (this.y - this.touchOffsetY);
			this.windowManager.updateViewLayout(view, this.layoutParams);
		} catch (Exception e) {
			Log.e(TAG, "fun # updateViewPosition " + e);
		}
	}

	/**
	 * Restarts the 3 s timer so that only the last call in a burst snaps.
	 */
	final void scheduleSnapToEdge() {
		handler.removeCallbacks(snapTask);
		handler.postDelayed(snapTask, 3000);
	}

}
