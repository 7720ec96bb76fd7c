/*
 * Keeps link navigation inside the notice WebView. Each URL is loaded into the same view, and
 * returning true tells WebView the client has handled it.
 */
package com.weldatra.paysdk.dialogfragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {
  final NoticeDialogFragment fragment;

  NoticeWebViewClient(NoticeDialogFragment dialogFragment) {
    this.fragment = dialogFragment;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
