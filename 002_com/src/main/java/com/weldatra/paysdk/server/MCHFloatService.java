/*
 * Runs the SDK's floating icon as an overlay window. onCreate inflates the layout into the static
 * view, adds it to the WindowManager at (0, 80), wires the touch listener and menu rows, and posts
 * a reset 3 s later. FloatTouchListener moves the window and toggles a menu, while one Handler
 * runs delayed tasks that snap, close or reset. The drag fields are package-private so those
 * helper classes can share them.
 */
package com.weldatra.paysdk.server;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.dialogfragment.MenuDialogFragment;
import com.weldatra.paysdk.receive.HomeKeyEventBroadCastReceiver;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.StatusBarUtils;

public class MCHFloatService extends Service {

	private final String TAG = "MCHFloatService";

	WindowManager windowManager = null;
	WindowManager.LayoutParams layoutParams = null;
	/**
	 * Static so hideFloatView, showFloatView and ResetPositionTask can reach it; each onCreate
	 * replaces it with a newly inflated layout.
	 */
	static View view;

	/**
	 * Current touch position: raw screen x and raw y less the status bar height, written by the
	 * touch listener and the snap task.
	 */
	float x, y;
	float downRawX, downRawY;
	float touchOffsetX, touchOffsetY;
	int statusBarHeight,height,width;

	/**
	 * True while the in-window menu is open; toggleFloating uses it to choose between closing the
	 * menu and opening one.
	 */
	private boolean floatingShown;
	RelativeLayout menuList;
	TextView channelNameView;
	final int version = Build.VERSION.SDK_INT;
	HomeKeyEventBroadCastReceiver homeKeyReceiver;

	Handler handler = new Handler();
	Runnable hideTask = new HideFloatingTask(this);
	Runnable snapTask = new SnapToEdgeTask(this);
	Runnable resetTask = new ResetPositionTask(this);
	View.OnClickListener loginCheckListener = new LoginCheckClickListener(this);
	View.OnClickListener menuClickListener = new MenuClickListener(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Passes START_STICKY in place of the flags the system gave; the base class return value
		// is returned unchanged.
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Override
	public void onCreate() {
		MCApiFactory.getMCApi().floatingIsClose = false;
		MCLog.w(TAG, "fun#onCreate--------");
		super.onCreate();
		view = LayoutInflater
				.from(this)
				.inflate(
						ResourceUtils.getLayoutId(this,
								"floating_mch_menu"),
						null);
		// 创建浮动窗口对象
		createWindowView();
		resetState();
		// 初始化UI界面
		initView();

		// After 3 s, ResetPositionTask moves the window back to (0, 80) and shifts the icon half
		// its width off the left edge, unless a touch cancels it first.
		handler.postDelayed(resetTask, 3000);

		//隐藏按钮
		if(MenuDialogFragment.menuShowing){
			// If the menu dialog is already up, the icon starts invisible, though the window is
			// still added.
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

		// 初始化视图在隐藏状态
		menuList = (RelativeLayout) view.findViewById(ResourceUtils.getViewId(this, "ll_mch_menu_list"));
		// The menu starts hidden, which matches floatingShown being false.
		menuList.setVisibility(View.GONE);

		// 默认显示渠道号
		channelNameView = (TextView) view.findViewById(ResourceUtils.getId(this,
				"txt_mch_channel_name"));
		channelNameView.setBackgroundResource(ResourceUtils.getDrawableId(this, "mch_float_ico"));
		// The channel number is fixed at 1 and drawn in transparent text, so only the background
		// icon shows.
		int channelId = 1;
		channelNameView.setText(channelId + "");
		channelNameView.setTextColor(Color.TRANSPARENT);

		// 抽屉点击监听系统点击事件
		LinearLayout packLayout = (LinearLayout) view
				.findViewById(ResourceUtils.getViewId(this, "ll_mch_floating_pack"));
		packLayout.setOnClickListener(menuClickListener);
		LinearLayout personalLayout = (LinearLayout) view
				.findViewById(ResourceUtils.getViewId(this, "ll_mch_floating_personal"));
		personalLayout.setOnClickListener(menuClickListener);
		LinearLayout socialLayout = (LinearLayout) view
				.findViewById(ResourceUtils.getViewId(this, "ll_mch_floating_social"));
		socialLayout.setOnClickListener(menuClickListener);

		// 监听Home键
		// Registered here and unregistered in onDestroy.
		homeKeyReceiver = new HomeKeyEventBroadCastReceiver(view);
		registerReceiver(homeKeyReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		// Undoes the receiver registration from initView and removes the overlay, so no window is
		// left on screen.
		unregisterReceiver(homeKeyReceiver);
		if (windowManager != null && view != null) {
			windowManager.removeView(view);
		}
		MCApiFactory.getMCApi().floatingIsClose = true;
		MCLog.i("MCHFloatService", "floatingService销毁");
		super.onDestroy();
	}

	private void createWindowView() {
		if (view == null) {
			MCLog.w(TAG, "fun#createView view is null");
			return;
		}
		// 获取WindowManager
		windowManager = (WindowManager) getApplicationContext()
				.getSystemService(WINDOW_SERVICE);
		// Width and height are read from the display once at creation; a later rotation does not
		// update them.
		width = windowManager.getDefaultDisplay().getWidth();
		height = windowManager.getDefaultDisplay().getHeight();
		statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

		layoutParams = new WindowManager.LayoutParams();
		// TYPE_PHONE draws above applications, which needs the floating window permission;
		// FLAG_NOT_FOCUSABLE lets key input keep going to the app beneath.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// 设置默认位置
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		layoutParams.y = 80;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.format = PixelFormat.RGBA_8888;

		windowManager.addView(view, layoutParams);
		view.setOnTouchListener(new FloatTouchListener(this));

	}

	public static void hideFloatView() {
		MCLog.i("MCHFloatService==","view=是否为空="+ view);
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
	 * Marks the menu as not shown and hides the in-window menu, restarts the 3 s snap timer and
	 * drops any pending hideTask.
	 */
	final void hideFloating() {
		floatingShown = false;
		menuList.setVisibility(View.GONE);
		handler.removeCallbacks(snapTask);
		handler.postDelayed(snapTask, 3000);

		if (handler != null && hideTask != null) {
			handler.removeCallbacks(hideTask);
		}

	}

	private void showMenuDialog() {

		Context context = MCApiFactory.getMCApi().getContext();
		// Without an Activity from init there is no FragmentManager, so the in-window menu opens.
		if (!(context instanceof Activity)) {
			showMenu();
			return;
		}
		try {
			// An IllegalStateException from show, e.g. after the Activity has saved its state, is
			// caught, and the menu then simply does not open.
			android.app.FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
			//显示弹窗
			MenuDialogFragment menuDialog =  new MenuDialogFragment(context);
			menuDialog.show(fragmentManager,"menuDialog");

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Both the snap task and the close task fire about 3 s later. hideFloating then restarts the
	 * snap timer, so an untouched menu closes and the icon snaps again 3 s after that.
	 */
	private void showMenu() {
		// isShown is false when menuList or any ancestor is not visible, so a second call while
		// the menu is open does nothing.
		if (!menuList.isShown()) {
			floatingShown = true;
			menuList.setVisibility(View.VISIBLE);
			channelNameView.setBackgroundResource(ResourceUtils.getDrawableId(this, "mch_float_ico"));
			scheduleSnapToEdge();

			if (handler != null && hideTask != null) {
				handler.postDelayed(hideTask, 3000);
			}
		}
	}

	final void toggleFloating() {
		if (floatingShown) {
			MCLog.i("MCHFloatService", "hideFloating===");
			hideFloating();
		} else {
			MCLog.i("MCHFloatService", "showFloating===");
			showMenuDialog();
		}

	}

	/**
	 * Converts the stored touch point into the window's top-left corner by subtracting the
	 * finger's offset, e.g. x 400 with offset 30 puts the window at 370.
	 */
	final void updateViewPosition() {
		if (this.version < Build.VERSION_CODES.KITKAT) {
			// Below KitKat y is turned back into raw screen coordinates; this changes the stored
			// y, not just the window position.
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
	 * Restarts the 3 s timer; removing first keeps only one snap pending.
	 */
	final void scheduleSnapToEdge() {
		handler.removeCallbacks(snapTask);
		handler.postDelayed(snapTask, 3000);
	}

}
