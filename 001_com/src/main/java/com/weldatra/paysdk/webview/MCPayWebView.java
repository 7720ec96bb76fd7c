package com.weldatra.paysdk.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

/**
 * Shows the payment page in a WebView. When the "zfbpay" extra is non-empty, it also passes that
 * value to the page's submit function.
 */
public class MCPayWebView extends Activity {
	WebView webView;
	String payParam = "";
	private boolean showTopBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "webview_mch_zfbpay"));
		payParam = getIntent().getStringExtra("zfbpay");
		// The top bar is shown unless the caller passes "isshowtop" as false.
		showTopBar =  getIntent().getBooleanExtra("isshowtop", true);
		MCLog.e("MCPayWebView", "param = "+payParam);
		initTopBar();
		initWebView();
	}

	@SuppressLint("SetJavaScriptEnabled")
    private void initWebView(){
		webView = (WebView) findViewById(ResourceUtils.getViewId(this,"wv_mch_pay"));
		webView.getSettings().setDefaultTextEncodingName("utf-8");  
		webView.getSettings().setJavaScriptEnabled(true);
		// A fully transparent background lets the layout behind show through until the page
		// paints.
		webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		// Page scripts reach PayJsInterface under the name "zfbPay".
		webView.addJavascriptInterface(new PayJsInterface(this, this), "zfbPay");
		
		webView.setWebViewClient(new PayWebViewClient(this));
		// SubmitRunnable calls submit() on this page, so the page must define it within the delay.
		webView.loadUrl("https://tui.sdkvendor.example/server.php/Alipay/index");
		
		// Hand the pay parameter to the page once it has had time to load
		if(!TextUtils.isEmpty(payParam))
		    new Handler().postDelayed(new SubmitRunnable(this), 1000);
	}
	
	

	private void initTopBar() {
		RelativeLayout topbarRelativeLayout = (RelativeLayout)findViewById(ResourceUtils.getViewId(this, "mch_webview_top"));
		if(showTopBar){
			topbarRelativeLayout.setVisibility(View.VISIBLE);
		}else{
			topbarRelativeLayout.setVisibility(View.GONE);
		}
		TextView textView=(TextView) findViewById(ResourceUtils.getViewId(this,"tv_mch_header_title"));
		textView.setText("支付宝付款");
		ImageView imageView=(ImageView) findViewById(ResourceUtils.getViewId(this,"iv_mch_header_back"));
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(backListener);
	}
	
	/**
	 * Field initialisers run during construction, so this is set before onCreate calls initTopBar.
	 */
	View.OnClickListener backListener = new BackClickListener(this);
		
	
}
