/*
 * Shows the customer-support screen. It sets up a header with a back button, shows a tip dialog
 * with an empty message, and then loads a fixed support page in a WebView with JavaScript turned
 * on.
 */
package com.weldatra.paysdk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.paysdk.dialog.MCTipDialogBuilder;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * 联系客服页面
 */
public class MCCcontactUsActivity extends MCBaseActivity {

    /**
     * The back listener is built with a reference to this activity.
     */
    OnClickListener backClickListener = new ContactUsCloseListener(this);

    MCTipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId("activity_mch_contact_us"));

        // The dialog is shown before the page starts loading, and the reference is kept in
        // tipDialog.
        tipDialog = new MCTipDialogBuilder().setMessage("").show(MCCcontactUsActivity.this, this.getFragmentManager());

        // 标题栏
        TextView titleView = (TextView) findViewById(ResourceUtils.getIdByName(this, "tv_mch_header_title"));
        titleView.setText("联系客服");
        ImageView backView = (ImageView) findViewById(getIdResId("iv_mch_header_back"));
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(backClickListener);

        WebView webView = (WebView) findViewById(ResourceUtils.getIdByName(this, "webview_mch_contact_us"));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持JavaScript脚本
        webSettings.setDisplayZoomControls(false); // 去除webview缩放按钮
        // The WebViewClient is built with a reference to this activity.
        webView.setWebViewClient(new ContactUsWebViewClient(this));
        webView.loadUrl("http://support.example/kefu.html");
    }
}
