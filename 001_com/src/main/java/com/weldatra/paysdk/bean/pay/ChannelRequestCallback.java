package com.weldatra.paysdk.bean.pay;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.weldatra.paysdk.http.CheckRequestCallback;
import com.weldatra.paysdk.http.RequestHelper;

class ChannelRequestCallback extends RequestCallBack {
    private final CheckRequestCallback requestData;

    ChannelRequestCallback(CheckRequestCallback checkRequest) {
        this.requestData = checkRequest;
    }

    public void onSuccess(ResponseInfo responseInfo) {
        int resultCode = RequestHelper.getPostCode(requestData);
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
