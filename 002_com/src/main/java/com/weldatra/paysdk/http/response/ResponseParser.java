package com.weldatra.paysdk.http.response;

import com.lidroid.xutils.http.ResponseInfo;
import com.weldatra.paysdk.utils.Base64Util;
import com.weldatra.paysdk.utils.MCLog;

/**
 * Reads a server reply. The body is Base64 text of UTF-8 JSON; a body that is already JSON is
 * returned as it is. Never returns null: an empty or undecodable body gives "".
 */
public class ResponseParser {

    public static String parse(String tag, ResponseInfo responseInfo) {
        if (responseInfo == null || responseInfo.result == null) {
            MCLog.e(tag, "fun#parse response is null");
            return "";
        }
        String body = responseInfo.result.toString().trim();
        if (body.startsWith("{") || body.startsWith("[")) {
            return body;
        }
        try {
            String text = new String(Base64Util.decode(body), "UTF-8");
            MCLog.e(tag, "fun#parse response = " + text);
            return text;
        } catch (Exception e) {
            MCLog.e(tag, "fun#parse decode error:" + e);
            return "";
        }
    }

    public static String getContent(String tag, ResponseInfo responseInfo) {
        return parse(tag, responseInfo);
    }
}
