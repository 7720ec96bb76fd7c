package com.weldatra.paysdk.activity;

import android.content.DialogInterface.OnKeyListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.weldatra.paysdk.adapter.PackListAdapter;
import com.weldatra.paysdk.bean.LoginHelper;
import com.weldatra.paysdk.bean.UserManager;
import com.weldatra.paysdk.dialog.LoadingDialog2;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.http.request.PacksRequest;
import com.weldatra.paysdk.utils.BitmapHelper;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.view.xlist.XListView;
import com.weldatra.paysdk.view.xlist.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift pack list screen. Packs are fetched once after login, and the list acts only as a display
 * with both pull gestures disabled.
 */
public class MCPacksActivity extends MCBaseActivity implements XListViewListener {
	XListView listView;
	PackListAdapter adapter;
	BitmapUtils bitmapUtils;
	List packs = new ArrayList();
	MCTipDialog tipDialog;

	private Handler handler = new PacksHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayout(this, "activity_mch_packs"));

		initViews();
		// Runs after initViews so the list and adapter already exist when a response reaches the
		// handler.
		checkLogin();
	}

	

	/**
	 * An empty session key means the user must log in first, and the login callback continues the
	 * load; otherwise the load starts at once.
	 */
	private void checkLogin() {
		if (TextUtils.isEmpty(UserManager.getInstance().getSessionKey())) {
			new LoginHelper(this).login(new PacksLoadCallback(this));
		} else {
			loadPacks();
		}
	}

	/**
	 * Package-private so the callback and task classes can call it. Each call replaces tipDialog
	 * with a new loading dialog, and the response is posted to handler.
	 */
	final void loadPacks() {
		tipDialog = new LoadingDialog2().setMessage("").show(this, getFragmentManager());
		
		PacksRequest request = new PacksRequest();
		request.post(handler);
	}

	OnKeyListener keyListener = new PacksKeyListener(this);

	private void initViews() {
		bitmapUtils = BitmapHelper.getBitmapUtils(getApplicationContext());

		TextView txvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_mch_header_title"));
		txvTitle.setText("礼包中心");

		ImageView ivBack = (ImageView) findViewById(ResourceUtils.getId(this, "iv_mch_header_back"));
		ivBack.setVisibility(View.GONE);
		ivBack.setOnClickListener(clickListener);

		ImageView ivClose = (ImageView) findViewById(ResourceUtils.getId(this, "iv_mch_header_close"));
		ivClose.setVisibility(View.VISIBLE);
		ivClose.setOnClickListener(clickListener);

		listView = (XListView) findViewById(ResourceUtils.getId(this, "xlistview_mch_pack"));
		adapter = new PackListAdapter(this, this, packs, bitmapUtils, handler);

		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		// Pull refresh is off, but autoRefresh still triggers onRefresh below.
		listView.autoRefresh();
		listView.setDividerHeight(0);
	}

	@Override
	public void onRefresh() {
		// The new Handler posts to the calling thread's looper, and PacksLoadTask runs 1000 ms
		// later.
		new Handler().postDelayed(new PacksLoadTask(this), 1000);
	}

	/**
	 * Pull-to-load is disabled in initViews, so this has nothing to do.
	 */
	@Override
	public void onLoadMore() {

	}

	OnClickListener clickListener = new PacksFinishListener(this);
}
