/*
 * Shows the personal center as a dialog pinned to the left edge at full display height. It hosts a
 * child fragment area that starts on the personal info screen, with tab rows for packs, notices
 * and strategy pages that hide when their address is empty. Between onResume and onDestroy, the
 * static menuShowing flag is true and the floating view of MCHFloatService is hidden. On
 * re-creation, the shown screen label comes back from the saved state and the child screens come
 * back from the child fragment manager by tag.
 */
package com.weldatra.paysdk.dialogfragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.server.MCHFloatService;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

public class MenuDialogFragment extends DialogFragment {
    /**
     * Null after the empty constructor until onAttach fills it with the activity; every resource
     * lookup below depends on it.
     */
    Context context;

    /**
     * TAG has no initializer, so each constructor must set it. The system re-creates the menu
     * through this constructor; onAttach then takes the activity as context.
     */
    public MenuDialogFragment() {
        TAG = "MenuDialogFragment";
    }

    public MenuDialogFragment(Context context) {
        TAG = "MenuDialogFragment";
        this.context = context;
    }

    /**
     * Read from the user session in each onCreateView; a null or empty value hides the matching
     * tab row.
     */
    String strategyUrl;
    String noticeUrl;

    View rootView;
    private ImageView userInfoIcon;
    /**
     * The child fragment manager, so the screens live inside this dialog; a non-null value in
     * onCreate means the child screens were restored.
     */
    FragmentManager fragmentManager;
    private LinearLayout packLayout, noticeLayout, strategyLayout;
    private ImageView packIcon, noticeIcon, strategyIcon;
    private TextView packText, noticeText, strategyText;
    /**
     * Static, so every instance shares it: false before the first resume, true from onResume until
     * onDestroy.
     */
    public static boolean menuShowing = false;
	String TAG ;
	
	/**
	 * Keeps which screen is shown, so the tabs still work once the menu is re-created.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		MCLog.i(TAG, "onSaveInstanceState()");
		// Read back in onCreate under the same key.
		outState.putString("currentFragmentTag", currentFragmentTag);
		if(outState!=null){
			MCLog.i(TAG, "onSaveInstanceState+++()");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it is in onCreate.
        // STYLE_NO_FRAME drops the standard frame, so the layout's own background shows.
        setStyle(STYLE_NO_FRAME, ResourceUtils.getResourceId(context, "style",
                        "DialogFragmentStyle"));
		MCLog.i(TAG, "onCreate()==" + savedInstanceState);
        // After re-creation the system has already re-added the child screens, so they are looked
        // up by tag instead of being built again; a tag that is not found leaves its field null.
        if (savedInstanceState != null) {
            MCLog.i(TAG, "获取本地实例");
            fragmentManager = this.getChildFragmentManager();
            currentFragmentTag = savedInstanceState.getString("currentFragmentTag");
            personalInfoFragment = (PersonalInfoDialogFragment) fragmentManager.findFragmentByTag("pidf");
            packsFragment = (PacksDialogFragment) fragmentManager.findFragmentByTag("pdf");
            noticeFragment = (NoticeDialogFragment) fragmentManager.findFragmentByTag("ndf");
            strategyFragment = (StrategyDialogFragment) fragmentManager.findFragmentByTag("sdf");
        }
		// True only on a fresh start, since the restore branch sets the manager; skipping this on
		// restore keeps a second personal info screen from being stacked over the restored one.
		if(fragmentManager==null){
			MCLog.i(TAG, "getChildFragmentManager"+fragmentManager);
	        fragmentManager = this.getChildFragmentManager();
			 // 默认显示个人信息Fragment
			personalInfoFragment = new PersonalInfoDialogFragment(context, this.getChildFragmentManager());
			// Added without a back stack entry, so popping any entries added later ends on this
			// screen rather than on an empty area.
			fragmentManager.beginTransaction()
					.add(ResourceUtils.getResourceId(context, "id", "fragment"), personalInfoFragment, "pidf").commitAllowingStateLoss();
			currentFragmentTag = "PersonalInfoDialogFragment";
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(ResourceUtils.getResourceId(context, "layout", "dialog_mch_menu"), container, false);
		bindViews(rootView);
		setClickListeners();
		MCLog.i(TAG, "onCreateView()");
        // 237 of 255 keeps the background about 93 percent opaque; the layout root needs a
        // background, because it is dereferenced here.
        rootView.getBackground().setAlpha(237);

		// userData must already be set in the session, since it is dereferenced here.
		strategyUrl = UserSession.getInstance().userData.getStrategyHtml();
		noticeUrl = UserSession.getInstance().userData.getNoticeHtml();
        
        // GONE also removes the row from layout, so the remaining rows close the gap.
        if(strategyUrl==null||strategyUrl.equals("")){
        	strategyLayout.setVisibility(View.GONE);
        }
        
        if(noticeUrl==null||noticeUrl.equals("")){
        	noticeLayout.setVisibility(View.GONE);
        }
		return rootView;
	}

	/**
	 * 设置窗口显示属性值，让菜单显示在最左端
	 * 
	 */
	private void setupWindow() {
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
		// 设置显示位置
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		// Get the WindowManager
		WindowManager manager = window.getWindowManager();
		// Get the display
		Display display = manager.getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		// FLAG_FULLSCREEN hides the status bar while the menu shows, and the height below matches
		// the whole display.
		params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		params.height = display.getHeight();
		// Orientation is read on every call: a portrait display 1080 pixels wide gives (int)(1080
		// * 0.83) = 896 pixels, and a landscape one 1920 wide gives 1152.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			params.width = (int) (display.getWidth() * 0.83);
		} else {
			params.width = (int) (display.getWidth() * 0.6);
		}
		getDialog().onWindowAttributesChanged(params);
		window.setAttributes(params);
	}

	/**
	 * 获取控件
	 * 
	 * @param rootView
	 */
	private void bindViews(View rootView) {
		
	    // Must run before setClickListeners and highlightTab, which dereference these fields; each
	    // id is looked up by name through the context.
	    userInfoIcon = (ImageView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_iv_user_info"));
	    packLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_liner_user_pack"));
	    noticeLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_liner_user_notice"));
	    strategyLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_liner_user_strategy"));

	    packIcon = (ImageView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_iv_user_pack"));
	    noticeIcon = (ImageView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_iv_user_notice"));
	    strategyIcon = (ImageView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_iv_user_strategy"));

	    packText = (TextView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_tv_user_pack"));
	    noticeText = (TextView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_tv_user_notice"));
	    strategyText = (TextView) rootView.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_menu_tv_user_strategy"));
	}

	// 以下事个人中心用到的fragment
	PersonalInfoDialogFragment personalInfoFragment;
    /**
     * Together with personalInfoFragment, these hold the child screens; onCreate refills them by
     * tag after re-creation.
     */
    protected PacksDialogFragment packsFragment;
	NoticeDialogFragment noticeFragment;
	StrategyDialogFragment strategyFragment;
    /**
     * Holds the label PersonalInfoDialogFragment on a fresh start, not the fragment tag pidf, and
     * is carried across re-creation.
     */
    String currentFragmentTag;

	@Override
	public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
		MCLog.i(TAG, "动画执行="+enter);
		return super.onCreateAnimator(transit, enter, nextAnim);
	}

	private void setClickListeners() {
	    // Each listener is built around this dialog; the user icon and the three tab rows each get
	    // their own.
	    userInfoIcon.setOnClickListener(new PersonalInfoClickListener(this));
	    packLayout.setOnClickListener(new PacksClickListener(this));
	    noticeLayout.setOnClickListener(new NoticeClickListener(this));
	    strategyLayout.setOnClickListener(new StrategyClickListener(this));
	}

    /**
     * Compares the clicked view id with each tab's id: the match gets its _cur icon and red
     * #ff4856 text, and the other two go grey #a7a7a7. For the user icon all three go grey, and an
     * id matching none changes nothing.
     */
    final void highlightTab(int id) {
	    if (id == userInfoIcon.getId()) {
	    	packIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "gift"));
			packText.setTextColor(Color.parseColor("#a7a7a7"));
			noticeIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "notice"));
			noticeText.setTextColor(Color.parseColor("#a7a7a7"));
			strategyIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "gl"));
			strategyText.setTextColor(Color.parseColor("#a7a7a7"));
		} else if (id == packLayout.getId()) {
	    	packIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "gift_cur"));
			packText.setTextColor(Color.parseColor("#ff4856"));
			noticeIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "notice"));
			noticeText.setTextColor(Color.parseColor("#a7a7a7"));
			strategyIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "gl"));
			strategyText.setTextColor(Color.parseColor("#a7a7a7"));
		} else if (id == noticeLayout.getId()) {
			noticeIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "notice_cur"));
			noticeText.setTextColor(Color.parseColor("#ff4856"));
			packIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "gift"));
			packText.setTextColor(Color.parseColor("#a7a7a7"));
			strategyIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "gl"));
			strategyText.setTextColor(Color.parseColor("#a7a7a7"));
		} else if (id == strategyLayout.getId()) {
			strategyIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "gl_cur"));
			strategyText.setTextColor(Color.parseColor("#ff4856"));
			packIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "gift"));
			packText.setTextColor(Color.parseColor("#a7a7a7"));
			noticeIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "notice"));
			noticeText.setTextColor(Color.parseColor("#a7a7a7"));
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
		MCLog.i(TAG, "show()=fm对象");
	}

	@Override
	public void dismiss() {
		super.dismiss();
		MCLog.i(TAG, "dismiss()");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A context from the two-argument constructor is kept. This runs before onCreate, so with
		// the empty constructor the context is set by then.
		if (context == null) context = activity;
		MCLog.i(TAG, "onAttach()");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		MCLog.i(TAG, "onDetach()");
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		MCLog.i(TAG, "onDismiss()");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Keeps the soft keyboard hidden when the dialog window appears.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		MCLog.i(TAG, "onStart()");
		// Set on every start, replacing any key listener set earlier.
		getDialog().setOnKeyListener(new BackKeyListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the width is recomputed for the current orientation each time
		// the menu comes back.
		setupWindow();
		menuShowing = true;
		// Stays hidden while the menu is up; onDestroy shows it again.
		MCHFloatService.hideFloatView();
		MCLog.i(TAG, "onResume()");
	}
	/**
	 * onStop, onDestroyView and onPause only log after calling the base class.
	 */
	@Override
	public void onStop() {
		super.onStop();
		MCLog.i(TAG, "onDestroyView");
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		MCLog.i(TAG, "onDestroyView");
	}
	@Override
	public void onPause() {
		super.onPause();
		MCLog.i(TAG, "onPause");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared flag and brings back the floating view hidden in onResume; a pause
		// without a destroy leaves both as they were.
		menuShowing=false;
		MCLog.i(TAG, "onDestroy");
		MCHFloatService.showFloatView();
	}

}
