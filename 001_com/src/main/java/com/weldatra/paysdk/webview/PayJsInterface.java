package com.weldatra.paysdk.webview;

import android.content.Context;

/**
 * Holds the pay web view and a context. MCPayWebView binds PayJsBridge, not this class, as "zfbPay".
 */
public class PayJsInterface {
    final MCPayWebView activity;
    
    Context context;

    /** Instantiate the interface and set the context */
    public PayJsInterface(MCPayWebView act, Context c) {
    	activity = act;
        context = c;
    }
}
