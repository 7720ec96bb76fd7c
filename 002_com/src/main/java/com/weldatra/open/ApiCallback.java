/*
 * Static pass-throughs to the MCApiFactory singleton. They register the WX and JBY result
 * callbacks and read back the PayManager from the latest pay call (null before any) and the
 * observer that exit stored.
 */
package com.weldatra.open;

import com.weldatra.paysdk.bean.PayManager;
import com.weldatra.paysdk.callback.PayResultCallback;
import com.weldatra.paysdk.callback.PayStatusCallback;

public class ApiCallback {

	public static void setJBYCallback(PayStatusCallback jbyPayCallback) {
		MCApiFactory.getMCApi().setJBYCallback(jbyPayCallback);
	}

	public static void setWXCallback(PayResultCallback wxPayCallback) {
		MCApiFactory.getMCApi().setWXCallback(wxPayCallback);
	}

	public static PayManager getMyPay() {
		return MCApiFactory.getMCApi().getMyPay();
	}

	public static IGPExitObsv getExitObsv() {
		return MCApiFactory.getMCApi().getExitObsv();
	}

}
