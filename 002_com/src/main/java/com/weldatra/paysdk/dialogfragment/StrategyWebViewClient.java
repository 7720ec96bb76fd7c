/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true marks it handled.
 */
package com.weldatra.paysdk.dialogfragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class StrategyWebViewClient extends WebViewClient {
    final StrategyDialogFragment fragment;

    StrategyWebViewClient(StrategyDialogFragment frg) {
        fragment = frg;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //进行网页跳转
        view.loadUrl(url);
        return true;
    }
}
