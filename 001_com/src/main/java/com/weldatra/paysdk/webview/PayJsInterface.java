package com.weldatra.paysdk.webview;

import android.content.Context;

/**
 * Bound to page JavaScript as "zfbPay". MCPayWebView passes itself as both arguments.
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
