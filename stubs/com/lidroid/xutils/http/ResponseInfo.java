/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (xUtils 2 is not served by any
 * repository). Carries the reply body, read by the SDK's callbacks as the field result.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** The reply body as a String. */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
