/*
 * Hosts a payment page in a WebView. onCreate reads the payment parameter and the top-bar flag
 * from the launching intent, then sets up the top bar. It then configures the WebView with
 * JavaScript, a bridge object and a client, and loads the page. When a parameter was given, it
 * posts a task to run one second later to submit it. The webView and payParam fields are
 * package-visible so that helper classes in this package can reach them.
 */
package com.weldatra.paysdk.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ResourceUtils;

public class MCPayWebView extends Activity {

	WebView webView;
	String payParam = "";
	/**
	 * Built at field initialisation so that initTopBar can attach it to the back icon.
	 */
	View.OnClickListener backListener = new BackClickListener(this);
	private boolean showTopBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtils.getLayoutId(this, "webview_mch_zfbpay"));

		Intent intent = getIntent();
		payParam = intent.getStringExtra("zfbpay");
		// Defaults to true, so the top bar shows unless the caller passes false.
		showTopBar = intent.getBooleanExtra("isshowtop", true);

		MCLog.e("MCPayWebView", "param = " + payParam);

		// Each setup step needs a value read just above: initTopBar needs showTopBar, and
		// initWebView needs payParam.
		initTopBar();
		initWebView();
	}

	private void initWebView() {
		webView = (WebView) findViewById(ResourceUtils.getViewId(this, "wv_mch_pay"));

		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");

		settings.setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
		webView.addJavascriptInterface(new PayJsBridge(this, this), "zfbPay");
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.loadUrl("https://pay-server.example/server.php/Alipay/index");

		// Submit the payment parameter once the page has had time to load
		if (! TextUtils.isEmpty(payParam)) {
			new Handler().postDelayed(new SubmitRunnable(this), 1000);
		}
	}

	private void initTopBar() {
		RelativeLayout topBar = (RelativeLayout) findViewById(ResourceUtils.getViewId(this, "mch_webview_top"));
		if (showTopBar) {
			topBar.setVisibility(View.VISIBLE);
		} else {
			topBar.setVisibility(View.GONE);
		}

		TextView title = (TextView) findViewById((ResourceUtils.getViewId(this, "tv_mch_header_title")));
		title.setText("支付宝付款");
		ImageView imageView = (ImageView) findViewById((ResourceUtils.getViewId(this, "iv_mch_header_back")));
		imageView.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(backListener);
	}
}
