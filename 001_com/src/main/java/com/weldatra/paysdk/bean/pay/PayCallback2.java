package com.weldatra.paysdk.bean.pay;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.HttpRequest;
import com.weldatra.paysdk.http.HttpResponseHelper;

class PayCallback2 extends RequestCallBack {
    private final HttpRequest requestData;

    PayCallback2(HttpRequest requeseDatat) {
        this.requestData = requeseDatat;
    }

    public void onSuccess(ResponseInfo responseInfo) {
        int resultCode = HttpResponseHelper.getRequestCode(requestData);
        HttpResponseHelper.handleResponse(responseInfo);
        switch (resultCode) {
            case 1:
                System.out.println("success success success success success success success success success success ");
                break;
        }
    }

    public void onFailure(HttpException error, String msg) {

    }

}
