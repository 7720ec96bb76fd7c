/*
 * xUtils callback for a common-question request. On success, ResponseParser turns the response
 * into a string under the tag "CommonQuesstionRequest", and that string is printed to standard
 * output. On failure, only the message is logged.
 */
package com.weldatra.paysdk.http.question2;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.MCLog;

class CommonQuestionCallback extends RequestCallBack {


    /**
     * Holds the request passed to the constructor.
     */
    final CommonQuestionRequest request;

    CommonQuestionCallback(CommonQuestionRequest request) {
        this.request = request;
    }

    public void onSuccess(final ResponseInfo responseInfo) {

        String content = ResponseParser.parse("CommonQuesstionRequest", responseInfo);
        // Any exception thrown in this block is caught and logged with its stack trace. This
        // includes a NullPointerException if the parser returned null.
        try {

            String result = "";
            System.out.println(content.toString());
        } catch (Exception ex) {
            MCLog.e("CommonQuesstionRequest", "出现了异常信息");
            ex.printStackTrace();
        }
    }

    public void onFailure(HttpException error, String msg) {
        MCLog.e("CommonQuesstionRequest", "onFailure" + msg);
    }
}
