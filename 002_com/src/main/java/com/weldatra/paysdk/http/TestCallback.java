/*
 * Handles the test login response. On success it reads the post code from the activity's
 * SignedPostRequest, passes the response to RequestHelper, and prints a message only when that
 * code is 1. On failure it shows a toast containing the error message.
 */
package com.weldatra.paysdk.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.utils.ToastUtils;

class TestCallback extends RequestCallBack {
    final TestActivity activity;

    TestCallback(TestActivity testActivity) {
        activity = testActivity;
    }

    public void onSuccess(ResponseInfo responseInfo) {
        int code = RequestHelper.getPostCode(activity.postClient);
        RequestHelper.parseResponse(responseInfo);
        switch (code) {
            case 1:
                System.out.println("success success success success success success success success success success ");
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(HttpException error, String errorMsg) {

        ToastUtils.showToast(activity.getApplicationContext(), "服务器开小差:"+errorMsg);
    }
}
