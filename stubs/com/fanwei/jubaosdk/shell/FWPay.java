package com.fanwei.jubaosdk.shell;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.weldatra.open.MCApiFactory;

/**
 * Stand-in for the Jubao pay SDK's FWPay (not served): only the members the SDK calls. It never
 * pays: initialize does nothing, and pay hands the order back as cancelled (status "2") through
 * the SDK's own result entry MCApiFactory.jbyResult, on the main looper, as the host would.
 */
public class FWPay {

	public static void initialize(Activity activity, boolean debug) {
	}

	public static void pay(Activity activity, final PayOrder order) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				MCApiFactory.getMCApi().jbyResult("2", order.getPayId());
			}
		});
	}
}
