/*
 * Shows one page of PTB pay records, with previous and next buttons to move between pages. When
 * the view is created it checks the session token. With no token it hides the list and logs in
 * through PTBPayRecordCallback; with a token it shows a loading tip and posts a
 * PTBPayRecordRefreshRunnable one second later. Page requests carry pageIndex as a string and post
 * to mHandler. handleRecordList replaces the shown rows with the received page and sizes the list
 * to fit them. pageIndex and itemCount are shared between the clicks and the responses, and they
 * decide which page moves are allowed.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.weldatra.paysdk.adapter.AddPtbRecordAdapter;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.http.process.PtbRecordRequest;
import com.weldatra.paysdk.model.RecordListResponse;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class PTBPayRecordDialogFragment extends DialogFragment implements android.view.View.OnClickListener, XListView.IXListViewListener {

    private String TAG = "PTBPayRecordDialogFragment";
    Context context;
    Button btnPrevious, btnNext;
    XListView listView;
    private AddPtbRecordAdapter adapter;
    /**
     * The page number is 1-based. onClick never lowers it below 1.
     */
    private int pageIndex = 1;
    /**
     * The adapter gets this same list instance, so handleRecordList clears and refills it in place
     * rather than replacing it, and notifyDataSetChanged then shows the new rows.
     */
    private List records = new ArrayList();
    MCTipDialog loadingDialog;

    public PTBPayRecordDialogFragment() {
    }

    public PTBPayRecordDialogFragment(Context context) {
        this.context = context;
    }

    /**
     * Size of the last page received, or 0 when a response had no record list. onClick uses it to
     * decide whether a next page can exist.
     */
    private int itemCount;

    /**
     * This handler is passed to every request post, so responses come back through it.
     */
    private Handler mHandler = new PTBPayRecordHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the hosting activity when the system re-created the fragment through the
        // no-argument constructor.
        if (context == null) context = getActivity();
        View view = inflater.inflate(ResourceUtils.getResourceId(context, "layout", "activity_mch_money_record"), container, false);
        initViews(view);
        // Runs after initViews because loadRecords uses listView.
        loadRecords();
        return view;
    }

    /**
     * Makes the list visible again, because the login path hid it. Example: a response with 10
     * records sets itemCount to 10 and allows Next; a response with 4 records blocks it. A null
     * record list leaves itemCount at 0, keeps the old rows and shows a "no more data" toast.
     */
    protected void handleRecordList(RecordListResponse response) {
        listView.setVisibility(View.VISIBLE);
        itemCount = 0;
        if (response.getRecords() != null) {
            itemCount = response.getRecords().size();
            MCLog.e(TAG, "fun#handlerRecordList  size = " + response.getRecords().size());
            records.clear();
            records.addAll(response.getRecords());
            adapter.notifyDataSetChanged();
            // Resizes after the adapter is notified, so the rows that get measured are the new
            // ones.
            setListViewHeight(listView);
        } else
            ToastUtils.show(context, "没有更多的数据了");
    }

    /**
     * Fixes the list's height to show every row at once. The height is the sum of each row's
     * measured height plus one divider between each pair of rows. Example: 3 rows of 60 px with a
     * 2 px divider give 180 + 2 × 2 = 184 px.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int adapterCount = listAdapter.getCount();
        for (int adapterIndex = 0; adapterIndex < adapterCount; adapterIndex++) {
            //获取listview的每一个item
            View listItem = listAdapter.getView(adapterIndex, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs for both dimensions, so each row reports its
            // natural size.
            listItem.measure(0, 0);
            //获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapterCount - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    /**
     * Without a token the list is hidden until login finishes. With a token the first page is
     * posted one second later through mHandler, behind a loading tip.
     */
    private void loadRecords() {
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            listView.setVisibility(View.GONE);
            LoginModel loginModel = new LoginModel(context);
            loginModel.login(new PTBPayRecordCallback(this));
        } else {
            loadingDialog = new MCTipDialogBuilder().setMessage("加载中...").show(context,
                    getFragmentManager());
            mHandler.postDelayed(new PTBPayRecordRefreshRunnable(this), 1000);
        }
    }

    /**
     * Posts a request for the current page number, sent as a decimal string. The reply arrives on
     * mHandler.
     */
    final void requestPage() {
        PtbRecordRequest request = new PtbRecordRequest();
        request.setPage(pageIndex + "");
        request.post(mHandler);
    }

    private void initViews(View view) {
        btnPrevious = (Button) view.findViewById(ResourceUtils.getResourceId(context,
                "id", "dialogfragment_ptbPayRecord_btn_previous"));
        btnNext = (Button) view.findViewById(ResourceUtils.getResourceId(context,
                "id", "dialogfragment_ptbPayRecord_btn_next"));
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        listView = (XListView) view.findViewById(ResourceUtils.getResourceId(context,
                "id", "xlistview_mch_record"));
        listView.setVisibility(View.VISIBLE);
        adapter = new AddPtbRecordAdapter(context, records);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.pullRefreshing();
    }

    /**
     * A tap on Previous at page 1, or on Next after a page of fewer than 10 items, only shows a
     * toast and sends nothing. Otherwise the page changes, a loading tip shows, the request is
     * posted, and both buttons stop taking clicks so a second request can't start on top of it. A
     * view that is neither button falls through and reloads the current page.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == btnPrevious.getId()) {
            if (pageIndex == 1) {
                ToastUtils.show(context, "当前为第一页");
                return;
            }
            pageIndex--;
        } else if (v.getId() == btnNext.getId()) {
            // Example: a full page of 10 allows moving to page n+1. If that page comes back
            // without records, itemCount becomes 0 and Next is refused from then on.
            if (itemCount < 10) {
                ToastUtils.show(context, "当前为最后一页");
                return;
            }
            pageIndex++;
        }
        loadingDialog = new MCTipDialogBuilder().setMessage("加载中...").show(context,
                getFragmentManager());
        PtbRecordRequest recordRequest = new PtbRecordRequest();
        recordRequest.setPage(pageIndex + "");
        recordRequest.post(mHandler);
        btnNext.setClickable(false);
        btnPrevious.setClickable(false);
    }

    /**
     * Pull-to-refresh is disabled in initViews, so this only logs if it is called.
     */
    @Override
    public void onRefresh() {
        MCLog.i(TAG, "刷新=onRefresh()");
    }

    @Override
    public void onLoadMore() {

    }
}
