/*
 * Shows the gift-pack centre as a list backed by packList and a PackAdapter. Creating the view
 * either logs in first through PacksLoginCallback when the session has no token, or posts a
 * PackListRequest right away. The reply comes back through mHandler, and the same handler is also
 * passed to the adapter. context and fragmentManager come from the constructor or are filled in by
 * onCreate, and onCreateView relies on both being set.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.weldatra.paysdk.adapter.PackAdapter;
import com.weldatra.paysdk.bean.LoginModel;
import com.weldatra.paysdk.bean.UserSession;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.http.process.PackListRequest;
import com.weldatra.paysdk.utils.BitmapHelper;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;
import com.weldatra.paysdk.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class PacksDialogFragment extends DialogFragment implements XListView.IXListViewListener {

    private String TAG = "PacksDialogFragment";
    Context context;
    XListView listView;
    PackAdapter packAdapter;
    /**
     * The adapter holds this same list instance. It is cleared in initViews and in onRefresh
     * before new data arrives.
     */
    List packList = new ArrayList();
    BitmapUtils bitmapUtils;
    FragmentManager fragmentManager;
    MCTipDialog loadingDialog;

    /**
     * Used when the system re-creates the screen; onCreate then takes the activity and the
     * fragment manager the screen is in.
     */
    public PacksDialogFragment() {
    }

    public PacksDialogFragment(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    private Handler mHandler = new PacksHandler(this);
    DialogInterface.OnKeyListener keyListener = new PacksKeyListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system re-creates the fragment, neither field comes from a constructor, so both
        // are taken from the host here.
        if (context == null) context = getActivity();
        if (fragmentManager == null) fragmentManager = getFragmentManager();
        MCLog.i(TAG, "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(context, "layout", "activity_mch_packs"), container, false);
        initViews(view);
        loadData();
        return view;
    }


    private void loadData() {
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            LoginModel loginModel = new LoginModel(context);
            loginModel.login(new PacksLoginCallback(this));

        } else {
            requestPacks();
        }
    }

    /**
     * Posts a pack-list request with no parameters; the reply arrives on mHandler.
     */
    final void requestPacks() {
        PackListRequest request = new PackListRequest();
        request.post(mHandler);
    }

    private void initViews(View view) {
        // The image loader is obtained with the application context and passed to the adapter.
        bitmapUtils = BitmapHelper.getBitmapUtils(context.getApplicationContext());
        ((TextView) view.findViewById(ResourceUtils.getId(context, "tv_mch_header_title")))
                .setText("礼包中心");
        ((ImageView) view.findViewById(ResourceUtils.getId(context, "iv_mch_header_back"))).setVisibility(View.GONE);
        ((ImageView) view.findViewById(ResourceUtils.getId(context, "iv_mch_header_close"))).setVisibility(View.GONE);

        // Clears the list so a re-created view does not show entries from an earlier load.
        packList.clear();
        listView = (XListView) view.findViewById(ResourceUtils.getId(context, "xlistview_mch_pack"));
        // The context is cast to Activity, so this fragment must be given an Activity context. Any
        // other kind throws ClassCastException here.
        packAdapter = new PackAdapter((Activity) context,context, packList, bitmapUtils, mHandler);
        listView.setAdapter(packAdapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.pullRefreshing();
        listView.setDividerHeight(0);
    }

    /**
     * Drops the current entries and asks for the whole pack list again. Pull-to-refresh is
     * disabled in initViews, so this runs only when something calls it directly.
     */
    @Override
    public void onRefresh() {
        packList.clear();
        requestPacks();
    }

    @Override
    public void onLoadMore() {

    }

}
