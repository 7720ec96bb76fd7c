/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.callback.RequestCallBack (xUtils 2 is not served by
 * any repository). HttpUtils.send calls one of the two methods on the main looper.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public RequestCallBack() {
    }

    /** A 2xx reply; responseInfo.result is the body. */
    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** A non-2xx reply, a bad URL or an I/O error. */
    public abstract void onFailure(HttpException error, String msg);
}
