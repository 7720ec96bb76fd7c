/*
 * Shows the current user's payment records one page at a time, in a list sized to fit its rows. On
 * creation, if the session has no token, it hides the list and starts a login through LoginModel.
 * Otherwise it shows a loading dialog and posts a GamePayRecordRefreshRunnable to the handler one
 * second later. Page requests send pageIndex as a string with mHandler passed along, and
 * handleRecordList replaces the shown records with each reply's list. The previous and next
 * buttons move pageIndex by one within the limits checked in onClick.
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

import com.weldatra.paysdk.adapter.GameRecordAdapter;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.http.process.PayRecordRequest;
import com.weldatra.paysdk.model.RecordListResult;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.paysdk.view.xlist.XListView;
import com.weldatra.paysdk.view.xlist.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class GamePayRecordDialogFragment extends DialogFragment implements View.OnClickListener, IXListViewListener {

    private GameRecordAdapter adapter;

    /**
     * Passed to the adapter in initViews and never reassigned; handleRecordList clears and refills
     * this same list object, then notifies the adapter.
     */
    private List records = new ArrayList();

    String TAG = "GamePayRecordDialogFragment";

    XListView listView;

    /**
     * One-based: page 1 is the first page, and onClick never lets the index drop below 1.
     */
    private int pageIndex = 1;

    Context context;

    private Handler mHandler = new GamePayRecordHandler(this);

    public GamePayRecordDialogFragment() {
    }

    Button btnPrevious, btnNext;

    public GamePayRecordDialogFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) context = getActivity();
        View view = inflater.inflate(ResourceUtils.getResourceId(context,"layout","dialogfragment_game_pay_record"), container, false);
        initViews(view);
        loadRecords();
        return view;
    }

    /**
     * Size of the last reply's record list, or 0 when the reply had none; onClick uses it to
     * decide whether a next page can exist.
     */
    private int itemCount;

    /**
     * A null record list leaves the old rows on screen and itemCount at 0, which then blocks the
     * Next button.
     */
    protected void handleRecordList(RecordListResult list) {
        listView.setVisibility(View.VISIBLE);
        itemCount = 0;
        if (list.getRecords() != null) {
            itemCount = list.getRecords().size();
            MCLog.e(TAG, "fun#handlerRecordList  size = " + list.getRecords().size());
            records.clear();
            records.addAll(list.getRecords());
            adapter.notifyDataSetChanged();
            setListViewHeight(listView);
        } else {
            ToastUtils.showToast(context,"没有更多的数据了");
        }
    }

    /**
     * 重新计算ListView的高度
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Sums the row heights by building a fresh view for each item and measuring it with both
        // specs 0 (UNSPECIFIED), so each row takes its natural size. It then adds one divider
        // between each pair of rows; for example, 3 rows of 50 px with a 2 px divider give 150 + 2
        // × 2 = 154 px.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
        }


        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    private void loadRecords() {
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            // The list stays hidden until handleRecordList makes it visible again.
            listView.setVisibility(View.GONE);
            new LoginModel(context).login(new GamePayRecordCallback(this));
        } else {
            loadingDialog = new MCTipDialogBuilder().
                    setMessage("加载中...").
                    show(context, getFragmentManager());
            mHandler.postDelayed(new GamePayRecordRefreshRunnable(this), 1000);
        }
    }

    MCTipDialog loadingDialog;

    /**
     * Sends the current pageIndex without showing a loading dialog or touching the buttons.
     */
    final void requestPage() {
        PayRecordRequest request = new PayRecordRequest();
        request.setPage(pageIndex + "");
        request.send(mHandler);
    }

    private void initViews(View view) {
        btnPrevious = (Button) view.findViewById(ResourceUtils.getResourceId(context, "id", "dialogfragment_ptbPayRecord_btn_previous"));
        btnNext = (Button) view.findViewById(ResourceUtils.getResourceId(context, "id", "dialogfragment_ptbPayRecord_btn_next"));
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        listView = (XListView) view.findViewById(ResourceUtils.getResourceId(context,"id","xlistview_mch_record"));
        listView.setVisibility(View.VISIBLE);
        adapter = new GameRecordAdapter(context, records);
        listView.setAdapter(adapter);
        // Both pull gestures are off, so paging happens only through the two buttons.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.pullRefreshing();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == btnPrevious.getId()) {
            if (pageIndex == 1) {
                ToastUtils.showToast(context,"当前为第一页");
                return;
            }
            pageIndex --;
        } else if (id == btnNext.getId()) {
            // A page with fewer than 10 records is taken as the last one. For example, page 1 with
            // 10 records lets Next move to page 2, and if page 2 returns 4, Next stops there.
            if (itemCount < 10) {
                ToastUtils.showToast(context,"当前为最后一页");
                return;
            }
            pageIndex ++;
        }

        loadingDialog = new MCTipDialogBuilder().
                setMessage("加载中...").
                show(context, getFragmentManager());

        PayRecordRequest request = new PayRecordRequest();
        request.setPage(pageIndex + "");
        request.send(mHandler);
        // Made unclickable after the request goes out, so further taps cannot change pageIndex
        // again from here.
        btnNext.setClickable(false);
        btnPrevious.setClickable(false);
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
