/*
 * Keeps payment context in static fields shared by the whole process, so every instance and
 * toString see the last values written. WXPayResult reads localName from here.
 */
package com.weldatra.paysdk.bean.wx;

public class PayParams {


	public static String wxAppId;
	public static String packageName;
	public static String localName;
	public static String tokenId;
	public static String result;
	public static String extra;

	@Override
	public String toString() {
		return "Cons [pckName=" + packageName + "localName=" + localName + "wxappid=" + wxAppId + "tokenid="
				+ tokenId + "]";
	}

}
