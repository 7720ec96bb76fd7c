/*
 * Holds a verification code and a result, exposed only through toString.
 */
package com.weldatra.paysdk.bean;

public class VerifyCode {
    private String code;
    private String result;

    public void setCode(String code) {
        this.code = code;
    }
    @Override
    public String toString() {
        return "VerifyCode [code=" + code + ", result=" + result + "]";
    }
}
