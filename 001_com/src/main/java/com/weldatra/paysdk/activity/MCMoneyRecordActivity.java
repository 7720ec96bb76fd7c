/*
 * Top-up record screen built on MCRecordActivity: onCreate sets the layout, builds the shared
 * views with an AddPtbRecordAdapter over the shared records list, then loads the first page.
 * loadRecords either hands login to LoginModel with MoneyRecordCallback and returns, or posts a
 * PtbRecordRequest for pageIndex whose reply goes to MoneyRecordHandler;
 * showRecords(RecordListResponse) passes the reply's list to the base class.
 */
package com.weldatra.paysdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.weldatra.paysdk.adapter.AddPtbRecordAdapter;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.process.PtbRecordRequest;
import com.weldatra.paysdk.model.RecordListResponse;

/**
 * 充值记录页面: the platform-coin top-ups of the user.
 */
public class MCMoneyRecordActivity extends MCRecordActivity {

	Handler handler = new MoneyRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId("activity_mch_money_record"));
		initViews("充值记录", new MoneyRecordBackClickListener(this), new AddPtbRecordAdapter(this, records));
		loadRecords();
	}

	// Log in first when there is no session token yet, then ask for the current page.
	final void loadRecords() {
		if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
			new LoginModel(this).login(new MoneyRecordCallback(this));
			return;
		}
		PtbRecordRequest request = new PtbRecordRequest();
		// The page is sent as text, so pageIndex 3 becomes "3".
		request.setPage(pageIndex + "");
		request.post(handler);
	}

	void showRecords(RecordListResponse response) {
		showRecords(response.getRecords());
	}

	@Override
	public void onRefresh() {
		// Runs MoneyRecordRefreshTask one second later on the current thread's looper.
		new Handler().postDelayed(new MoneyRecordRefreshTask(this), 1000);
	}
}
