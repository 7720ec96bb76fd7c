/*
 * Single-method interface, so a lambda can receive each string value.
 */
package com.weldatra.paysdk.stringcallback;

/**
 * 字符串结果回调
 */
public interface StringCallback {

	public void handle(String value);

}
