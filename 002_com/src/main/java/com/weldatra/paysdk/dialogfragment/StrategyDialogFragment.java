/*
 * Shows a web page in a dialog titled with fixed text, with both header buttons hidden. The URL
 * comes from the two-argument constructor, or from the saved state when the system re-creates the
 * fragment; onSaveInstanceState stores it under "strategyUrl". setupViews then loads it into a
 * WebView with JavaScript and pinch zoom enabled, and attaches StrategyWebViewClient so that
 * followed links load in the same view.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtils;

public class StrategyDialogFragment extends DialogFragment {

    private Context context;

    /**
     * Kept across re-creation under the key "strategyUrl".
     */
    private String strategyUrl;

    /**
     * Used when the system re-creates the screen: onCreateView takes the activity as context and
     * strategyUrl from the saved state.
     */
    public StrategyDialogFragment() {
    }

    public StrategyDialogFragment(Context context, String strategyUrl) {
        this.context = context;
        this.strategyUrl = strategyUrl;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("strategyUrl", strategyUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) context = getActivity();
        // A saved URL replaces the constructor value; on first creation savedInstanceState is null
        // and the constructor value is kept.
        if (savedInstanceState != null) strategyUrl = savedInstanceState.getString("strategyUrl");
        View view = inflater.inflate(ResourceUtils.getResId(context, "layout",
                "dialogfragment_strategy"), container, false);

        setupViews(view);
        return view;
    }

    /**
     * 页面布局初始化
     *
     * @param view view
     */
    private void setupViews(View view) {
        TextView moduleTitleView = (TextView) view.findViewById(ResourceUtils.
                getId(context, "tv_mch_header_title"));
        moduleTitleView.setText("攻略");

        ImageView backView = (ImageView) view.findViewById(ResourceUtils.
                getId(context, "iv_mch_header_back"));
        // Both the back and close header buttons are hidden.
        backView.setVisibility(View.GONE);

        ImageView closeView = (ImageView) view.findViewById(ResourceUtils.
                getId(context, "iv_mch_header_close"));
        closeView.setVisibility(View.GONE);

        WebView strategyWebView = (WebView) view.findViewById(ResourceUtils.
                getId(context, "dialogfragment_strategy_webview"));
        strategyWebView.getSettings().setJavaScriptEnabled(true);
        strategyWebView.getSettings().setBuiltInZoomControls(true);//显示放大缩小 controler
        strategyWebView.getSettings().setDisplayZoomControls(false);//隐藏缩放按钮
        // Appending "" means loadUrl never gets null: a null URL becomes the string "null".
        strategyWebView.loadUrl(strategyUrl + "");
        // Without this client, link clicks would be handed to the system instead of loading in
        // this WebView.
        strategyWebView.setWebViewClient(new StrategyWebViewClient(this));
    }
}
