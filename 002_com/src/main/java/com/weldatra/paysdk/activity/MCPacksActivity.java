/*
 * Shows a list of packs. On creation it builds the header and list, then logs in through a
 * callback when no session token exists, or requests the pack list straight away. The request
 * result arrives on mHandler, which is also given to the adapter together with the packs list. A
 * tip dialog is shown while the request runs.
 */
package com.weldatra.paysdk.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.weldatra.paysdk.adapter.PackAdapter;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.http.process.PackListRequest;
import com.weldatra.paysdk.utils.BitmapHelper;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.view.xlist.XListView;
import com.weldatra.paysdk.view.xlist.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class MCPacksActivity extends MCBaseActivity implements IXListViewListener {
	
	BitmapUtils bitmapUtils;
	
	XListView listView;
	PackAdapter adapter;
	/**
	 * Created before initViews, so the adapter receives a non-null list.
	 */
	List packs= new ArrayList();
	
	private Handler mHandler =new PacksHandler(this);
	DialogInterface.OnKeyListener keyListener = new PacksKeyListener(this);
	View.OnClickListener clickListener = new PacksBackClickListener(this);
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutResId(this, "activity_mch_packs"));
		initViews();
		loadUserInfo();
	}

	// Log in first when there is no session token yet, then load the packs.
	private void loadUserInfo(){
		String token = UserSession.getInstance().getToken();
		if (TextUtils.isEmpty(token)){
			LoginModel loginModel= new LoginModel(this);
			loginModel.login(new PacksCallback(this));
		}else{
			fetchPacks();
		}
	}
	
	/**
	 * Assigned each time fetchPacks runs, so it refers to the most recently shown dialog.
	 */
	MCTipDialog tipDialog;
	final void fetchPacks(){

		// The dialog is shown with an empty message before the request is posted.
		tipDialog=new MCTipDialogBuilder().setMessage("").show(this, getFragmentManager());
		
		PackListRequest packRequest=new PackListRequest();
		packRequest.post(mHandler);
	}
	
	private void initViews(){
		
		bitmapUtils= BitmapHelper.getBitmapUtils(getApplicationContext());
		
		((TextView)findViewById(ResourceUtils.getIdResId(this, "tv_mch_header_title"))).setText("礼包中心");
		ImageView backView=(ImageView)findViewById(ResourceUtils.getIdResId(this, "iv_mch_header_back"));
		// Back is hidden and close is shown, and both share one listener.
		backView.setVisibility(View.GONE);
		backView.setOnClickListener(clickListener);
		ImageView closeView=(ImageView)findViewById(ResourceUtils.getIdResId(this, "iv_mch_header_close"));
		closeView.setVisibility(View.VISIBLE);
		closeView.setOnClickListener(clickListener);
		
		listView=(XListView)findViewById(ResourceUtils.getIdResId(this, "xlistview_mch_pack"));
		
		adapter= new PackAdapter(this, this, packs, bitmapUtils,mHandler);
		listView.setAdapter(adapter);
		// Pull to load more and pull to refresh are turned off, though pullRefreshing is still
		// called below.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.pullRefreshing();
		listView.setDividerHeight(0);
	}
	
	
	 @Override
	 public void onRefresh() {
	        // new Handler() binds to the calling thread's looper, and the refresh task runs one
	        // second later.
	        new Handler().postDelayed(new PacksRefreshTask(this), 1000);
	 }
	 @Override
	 public void onLoadMore() {
	 }
	
}
