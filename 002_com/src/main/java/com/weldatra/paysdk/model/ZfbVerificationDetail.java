package com.weldatra.paysdk.model;

/**
 * A checked order reply: the iPay order (what 68), the front_notify result (what 71) and the
 * Alipay order (what 7). zfbResult holds the decoded order text.
 */
public class ZfbVerificationDetail {

    private String zfbMd5Key;
    private String zfbResult;
    private String orderNumber;
    private String msg;

    public void setZfbMd5Key(String zfbMd5Key) {
        this.zfbMd5Key = zfbMd5Key;
    }

    public String getZfbResult() {
        return zfbResult;
    }

    public void setZfbResult(String zfbResult) {
        this.zfbResult = zfbResult;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
