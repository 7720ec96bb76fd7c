/*
 * xUtils callback for a SignedPostRequest: on success it reads the request's post code, parses the
 * response through RequestHelper and prints a line only when the code is 1; failures are ignored.
 */
package com.weldatra.paysdk.bean.pay;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.SignedPostRequest;
import com.weldatra.paysdk.http.RequestHelper;

class ChannelRequestCallback extends RequestCallBack {
    private final SignedPostRequest postClient;

    ChannelRequestCallback(SignedPostRequest postClient) {
        this.postClient = postClient;
    }

    public void onSuccess(ResponseInfo responseInfo) {
        // The code is taken from the request object, not the response, and is read before the
        // response is parsed.
        int resultCode = RequestHelper.getPostCode(postClient);
        RequestHelper.parseResponse(responseInfo);
        switch (resultCode) {
            case 1:
                System.out.println("success success success success success success success success success success ");
                break;
        }
    }

    public void onFailure(HttpException error, String msg) {

    }

}
