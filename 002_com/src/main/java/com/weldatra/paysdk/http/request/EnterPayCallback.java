/*
 * Handles the reply to EnterPayRequest by logging only. The reply is parsed as JSON and logged,
 * then logged again when status is not "1". Parse errors and network failures are logged as well.
 * Nothing is passed back to any caller.
 */
package com.weldatra.paysdk.http.request;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONObject;

class EnterPayCallback extends RequestCallBack<Object> {
    final EnterPayRequest owner;

    EnterPayCallback(EnterPayRequest enterPayRequest) {
        owner = enterPayRequest;
    }

    /**
     * Text that is not a JSON object makes the JSONObject constructor throw, and the catch below
     * logs the exception instead.
     */
    public void onSuccess(ResponseInfo responseInfo) {
        String reply = ResponseParser.parse("EnterPayRequest", responseInfo);
        try {
            JSONObject data = new JSONObject(reply);
            MCLog.i("EnterPayRequest", "\u9884\u652f\u4ed8\u884c\u4e3a=" + data);
            String status = data.optString("status");
            if (!"1".equals(status))
                MCLog.i("EnterPayRequest", "\u9884\u652f\u4ed8\u884c\u4e3a=" + data);
        } catch (Exception e) {
            MCLog.i("EnterPayRequest", "\u9884\u652f\u4ed8\u884c\u4e3a=" + e);
        }
    }

    /**
     * A network failure is only logged; no result reaches the caller.
     */
    public void onFailure(HttpException error, String msg) {
        MCLog.i("EnterPayRequest", "\u9884\u652f\u4ed8\u884c\u4e3a=" + msg);
    }
}
