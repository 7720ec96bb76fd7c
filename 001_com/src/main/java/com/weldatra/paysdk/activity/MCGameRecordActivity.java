/*
 * Game payment record screen built on MCRecordActivity: onCreate sets the layout, builds the
 * shared views with a GameRecordAdapter over the shared records list, then loads the first page.
 * loadRecords either hands login to LoginModel with GameRecordCallback and returns, or sends a
 * PayRecordRequest for pageIndex whose reply goes to GameRecordHandler;
 * showRecords(RecordListResult) passes the reply's list to the base class.
 */
package com.weldatra.paysdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.weldatra.paysdk.adapter.GameRecordAdapter;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.process.PayRecordRequest;
import com.weldatra.paysdk.model.RecordListResult;

/**
 * 游戏记录页面: the game payments of the user.
 */
public class MCGameRecordActivity extends MCRecordActivity {

	Handler handler = new GameRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId("dialogfragment_game_pay_record"));
		initViews("游戏记录", new GameRecordBackClickListener(this), new GameRecordAdapter(this, records));
		loadRecords();
	}

	// Log in first when there is no session token yet, then ask for the current page.
	final void loadRecords() {
		if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
			new LoginModel(this).login(new GameRecordCallback(this));
			return;
		}
		PayRecordRequest request = new PayRecordRequest();
		// The page is sent as text, so pageIndex 3 becomes "3".
		request.setPage(pageIndex + "");
		request.send(handler);
	}

	void showRecords(RecordListResult response) {
		showRecords(response.getRecords());
	}

	@Override
	public void onRefresh() {
		// Runs GameRecordRefreshTask one second later on the current thread's looper.
		new Handler().postDelayed(new GameRecordRefreshTask(this), 1000);
	}
}
