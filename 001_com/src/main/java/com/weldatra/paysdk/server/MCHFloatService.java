package com.weldatra.paysdk.server;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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

import com.weldatra.paysdk.receive.HomeKeyEventBroadCastReceiver;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.StatusBarUtils;

/**
 * Owns the floating icon window. Dragging moves it, a tap toggles the menu, and 3 s after the last
 * interaction it snaps to the nearest side edge.
 */
public class MCHFloatService extends Service {

    final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    WindowManager windowManager = null;
    WindowManager.LayoutParams layoutParams = null;

    View floatView;
    RelativeLayout menuList;
    TextView channelNameText;

    Handler handler = new Handler();
    Runnable snapTask = new SnapToEdgeTask(this);
    Runnable hideMenuTask = new HideMenuTask(this);

    float touchOffsetY;
    float touchOffsetX;
    float rawX;
    float rawY;

    float downRawX;
    float downRawY;
    int screenWidth;
    int screenHeight;
    int statusBarHeight;
    HomeKeyEventBroadCastReceiver homeKeyReceiver;

    private final String TAG = "MCHFloatService";
    private boolean menuShown;

    View.OnClickListener menuClickListener = new MenuClickListener(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        MCLog.w(TAG, "fun#onCreate--------");
        super.onCreate();
        // createView and initView both return early if this is null, so the inflate must come
        // first.
        floatView = LayoutInflater.from(this).inflate(ResourceUtils.getLayoutId(this, "floating_mch_menu"), null);
        // 创建浮动窗口对象
        createView();
        resetMenuState();
        // 初始化UI界面
        initView();
    }

    private void resetMenuState() {
        menuShown = false;
    }

    private void initView() {
        if (floatView == null) {
            MCLog.w(TAG, "fun#initView view is null");
            return;
        }

        // 初始化视图在隐藏状态
        menuList = (RelativeLayout) floatView.findViewById(ResourceUtils.getViewId(this, "ll_mch_menu_list"));
        // The menu starts hidden, which matches menuShown being false.
        menuList.setVisibility(View.GONE);

        // 默认显示渠道号
        channelNameText = (TextView) floatView
                .findViewById(ResourceUtils.getViewId(this, "txt_mch_channel_name"));
        channelNameText.setBackgroundResource(ResourceUtils.getDrawableId(this, "mch_float_ico"));
        int channelId = 1;
        channelNameText.setText(channelId + "");
        // The number is set but drawn transparent, so only the icon background shows.
        channelNameText.setTextColor(Color.TRANSPARENT);

        // 抽屉点击监听系统点击事件
        LinearLayout mch_float_pages_back = (LinearLayout) floatView
                .findViewById(ResourceUtils.getViewId(this, "ll_mch_floating_pack"));
        mch_float_pages_back.setOnClickListener(menuClickListener);
        LinearLayout mch_float_pages_personal = (LinearLayout) floatView
                .findViewById(ResourceUtils.getViewId(this, "ll_mch_floating_personal"));
        mch_float_pages_personal.setOnClickListener(menuClickListener);
        LinearLayout mch_float_pages_social_forum = (LinearLayout) floatView
                .findViewById(ResourceUtils.getViewId(this, "ll_mch_floating_social"));
        mch_float_pages_social_forum.setOnClickListener(menuClickListener);

        // 监听Home键
        homeKeyReceiver = new HomeKeyEventBroadCastReceiver();
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

    }

    @Override
    public void onStart(Intent intent, int startId) {
        // 参数0为通知的ID, null为Notification对象
        startForeground(0, null);
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(homeKeyReceiver);
        windowManager.removeView(floatView);
        super.onDestroy();
    }

    private void createView() {
        if (null == floatView) {
            MCLog.w(TAG, "fun#createView view is null");
            return;
        }

        // 获取WindowManager
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        // 获取屏幕宽高
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);

        layoutParams = new WindowManager.LayoutParams();

        // 适配不同版本的系统Dialog
        if (sdkVersion >= 19) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // 不能获得按键焦点
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 设置默认位置
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = 1;
        windowManager.addView(floatView, layoutParams);
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Touch handling is attached only after the view is added to the window.
        floatView.setOnTouchListener(new FloatTouchListener(this));
    }

    /*
     * 收起悬浮窗菜单
     */
    final void hideMenu() {
        if (menuList.isShown()) {
            menuShown = false;
            menuList.setVisibility(View.GONE);

            handler.removeCallbacks(snapTask);
            handler.postDelayed(snapTask, 3000);

            if (handler != null && hideMenuTask != null) {
                handler.removeCallbacks(hideMenuTask);
            }
        }
    }

    /**
     * Both the snap task and the close task fire about 3 s later. hideMenu then restarts the snap
     * timer, so an untouched menu closes and the icon snaps again 3 s after that.
     */
    private void showMenu() {
        if (!menuList.isShown()) {
            menuShown = true;
            menuList.setVisibility(View.VISIBLE);
            channelNameText.setBackgroundResource(ResourceUtils.getDrawableId(this, "mch_float_ico"));
            scheduleAutoHide();

            if (handler != null && hideMenuTask != null) {
                handler.postDelayed(hideMenuTask, 3000);
            }
        }
    }

    /**
     * Uses the menuShown flag, not the view's visibility.
     */
    final void toggleMenu() {
        if (menuShown) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    /**
     * Places the window so the point grabbed inside the view stays under the finger. For example,
     * rawX 300 with touchOffsetX 20 gives x 280.
     */
    final void updateViewPosition() {
        if (sdkVersion < Build.VERSION_CODES.KITKAT) {
            // Before KITKAT the status bar height is added back to the value the touch listener
            // removed. rawY itself changes, so calling this again without a new touch adds the
            // height again.
            rawY = rawY + statusBarHeight;
        }
        try {
            layoutParams.x = (int) (rawX - touchOffsetX);
            layoutParams.y = (int) (rawY - touchOffsetY);
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception e) {
            Log.e(TAG, "fun # updateViewPosition " + e);
        }
    }

    // 自动贴边
    final void scheduleAutoHide() {
        handler.removeCallbacks(snapTask);
        handler.postDelayed(snapTask, 3000);
    }

}
