/*
 * Base for the paged record screens: a subclass sets its layout, calls initViews with a title, a
 * back listener and an adapter over records, and implements loadRecords. The previous and next
 * buttons change pageIndex and call loadRecords. Each reply comes back through showRecords, which
 * refills records and sets itemCount, and onClick uses that count to decide whether a next page
 * exists.
 */
package com.weldatra.paysdk.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.xlist.XListView;
import com.weldatra.paysdk.view.xlist.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What the game record and money record screens share: the record views, the shown page and the
 * paging buttons, one page of 10 at a time.
 */
abstract class MCRecordActivity extends MCBaseActivity implements IXListViewListener, View.OnClickListener {

	XListView recordListView;
	View noDataView;
	View recordLayout;
	Button previousButton, nextButton;
	BaseAdapter adapter;
	/**
	 * Both subclasses build their adapter over this list, and showRecords refills it in place, so
	 * the adapter always sees the current page.
	 */
	List records = new ArrayList();
	/**
	 * Starts at 1 and is the page loadRecords asks for; the previous button never takes it below
	 * 1.
	 */
	int pageIndex = 1;
	int itemCount;

	void initViews(String title, View.OnClickListener backListener, BaseAdapter adapter) {
		findViewById(getIdResId("rl_mch_record_header")).setVisibility(View.VISIBLE);
		((TextView) findViewById(getIdResId("tv_mch_header_title"))).setText(title);
		findViewById(getIdResId("iv_mch_header_back")).setOnClickListener(backListener);
		noDataView = findViewById(getIdResId("ll_mch_no_record"));
		recordLayout = findViewById(getIdResId("ll_mch_record"));
		previousButton = (Button) findViewById(getIdResId("dialogfragment_ptbPayRecord_btn_previous"));
		previousButton.setOnClickListener(this);
		nextButton = (Button) findViewById(getIdResId("dialogfragment_ptbPayRecord_btn_next"));
		nextButton.setOnClickListener(this);

		recordListView = (XListView) findViewById(getIdResId("xlistview_mch_record"));
		this.adapter = adapter;
		recordListView.setAdapter(adapter);
		recordListView.setPullLoadEnable(false);
		recordListView.setPullRefreshEnable(false);
		recordListView.setXListViewListener(this);
	}

	abstract void loadRecords();

	// Each reply replaces the shown page.
	void showRecords(List page) {
		records.clear();
		if (page != null) {
			records.addAll(page);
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
			// Example: page 2 returned 10 items, so next asks for page 3; if page 3 returns 4
			// items, itemCount becomes 4 and the next tap is refused.
			pageIndex++;
		}
		loadRecords();
	}

	@Override
	public void onLoadMore() {
	}
}
