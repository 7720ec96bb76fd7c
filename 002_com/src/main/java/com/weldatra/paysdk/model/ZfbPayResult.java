package com.weldatra.paysdk.model;

import android.text.TextUtils;

/**
 * The Alipay SDK result text, e.g. "resultStatus={9000};memo={};result={}".
 */
public class ZfbPayResult {

    private String resultStatus;

    public ZfbPayResult(String sdkResult) {
        if (TextUtils.isEmpty(sdkResult)) {
            return;
        }
        for (String part : sdkResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
