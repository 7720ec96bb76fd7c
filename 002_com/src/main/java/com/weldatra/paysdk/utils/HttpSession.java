package com.weldatra.paysdk.utils;

import org.apache.http.client.CookieStore;

/**
 * The cookies of the send_sms reply, sent again with the register requests.
 */
public class HttpSession {

	public static CookieStore cookieStore;
}
