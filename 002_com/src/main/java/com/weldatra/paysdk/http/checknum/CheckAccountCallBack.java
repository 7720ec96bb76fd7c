/*
 * Handles the account check reply. It parses the response text as JSON and toasts return_msg
 * whenever status is not "1". JSON errors and network failures are only logged.
 */
package com.weldatra.paysdk.http.checknum;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account check reply: a status other than "1" (the account cannot be used) is shown as a toast.
 */
class CheckAccountCallBack extends RequestCallBack<String> {
    /**
     * Request object whose context the toast uses, so owner.context must be set before the reply
     * arrives.
     */
    final CheckAccountRequest owner;

    CheckAccountCallBack(CheckAccountRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject json = new JSONObject(ResponseParser.parse("CheckAccountRequest", responseInfo));
            // optString returns an empty string for a missing key, so a reply with no status also
            // shows a toast.
            if (!"1".equals(json.optString("status"))) {
                ToastUtils.show(owner.context, json.optString("return_msg"));
            }
        } catch (JSONException e) {
            MCLog.e("CheckAccountRequest", "fun#onSuccess JSONException:" + e);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure is only logged; the user sees no toast.
        MCLog.e("CheckAccountRequest", "onFailure" + msg);
    }
}
