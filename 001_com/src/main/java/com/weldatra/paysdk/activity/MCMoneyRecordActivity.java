package com.weldatra.paysdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldatra.paysdk.adapter.AddPtbRecordAdapter;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.http.process.PtbRecordRequest;
import com.weldatra.paysdk.model.RecordListResponse;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.xlist.XListView;
import com.weldatra.paysdk.view.xlist.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录页面: the platform-coin top-ups of the user, one page of 10 at a time.
 */
public class MCMoneyRecordActivity extends MCBaseActivity implements IXListViewListener, View.OnClickListener {

	XListView recordListView;
	View noDataView;
	View recordLayout;
	Button previousButton, nextButton;
	AddPtbRecordAdapter adapter;
	List records = new ArrayList();
	int pageIndex = 1;
	int itemCount;

	Handler handler = new MoneyRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId("activity_mch_money_record"));
		initViews();
		loadRecords();
	}

	private void initViews() {
		findViewById(getIdResId("rl_mch_record_header")).setVisibility(View.VISIBLE);
		((TextView) findViewById(getIdResId("tv_mch_header_title"))).setText("充值记录");
		findViewById(getIdResId("iv_mch_header_back")).setOnClickListener(new MoneyRecordBackClickListener(this));
		noDataView = findViewById(getIdResId("ll_mch_no_record"));
		recordLayout = findViewById(getIdResId("ll_mch_record"));
		previousButton = (Button) findViewById(getIdResId("dialogfragment_ptbPayRecord_btn_previous"));
		previousButton.setOnClickListener(this);
		nextButton = (Button) findViewById(getIdResId("dialogfragment_ptbPayRecord_btn_next"));
		nextButton.setOnClickListener(this);

		recordListView = (XListView) findViewById(getIdResId("xlistview_mch_record"));
		adapter = new AddPtbRecordAdapter(this, records);
		recordListView.setAdapter(adapter);
		recordListView.setPullLoadEnable(false);
		recordListView.setPullRefreshEnable(false);
		recordListView.setXListViewListener(this);
	}

	// Log in first when there is no session token yet, then ask for the current page.
	final void loadRecords() {
		if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
			new LoginModel(this).login(new MoneyRecordCallback(this));
			return;
		}
		PtbRecordRequest request = new PtbRecordRequest();
		request.setPage(pageIndex + "");
		request.post(handler);
	}

	// Each reply replaces the shown page.
	void showRecords(RecordListResponse response) {
		records.clear();
		if (response.getRecords() != null) {
			records.addAll(response.getRecords());
		}
		itemCount = records.size();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v == previousButton) {
			if (pageIndex == 1) {
				ToastUtils.show(this, "当前为第一页");
				return;
			}
			pageIndex--;
		} else {
			// A page with fewer than 10 items is the last one.
			if (itemCount < 10) {
				ToastUtils.show(this, "当前为最后一页");
				return;
			}
			pageIndex++;
		}
		loadRecords();
	}

	@Override
	public void onRefresh() {
		new Handler().postDelayed(new MoneyRecordRefreshTask(this), 1000);
	}

	@Override
	public void onLoadMore() {
	}
}
