/*
 * Static helpers for SignedPostRequest. They sign a parameter map into the body string, read the
 * last post code and turn a response into text through ResponseParser.
 */
package com.weldatra.paysdk.http;

import com.lidroid.xutils.http.ResponseInfo;
import com.weldatra.paysdk.http.response.ResponseParser;
import com.weldatra.paysdk.utils.SignUtils;

import java.util.Map;

/**
 * Helpers of the coded poster SignedPostRequest: the signed body, the latest post code and the
 * decoded reply.
 */
public class RequestHelper {

    public static String encodeParams(Map<String, String> params) {
        return SignUtils.sign(params);
    }

    /**
     * The code lives in a static field shared by all SignedPostRequest objects, so any instance
     * returns the same value.
     */
    public static int getPostCode(SignedPostRequest postClient) {
        return postClient.getPostCode();
    }

    public static String parseResponse(ResponseInfo responseInfo) {
        // Every response parsed here is tagged "RequestHelper" for ResponseParser.
        return ResponseParser.parse("RequestHelper", responseInfo);
    }
}
