/*
 * Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (xUtils 2 is not served by any repository).
 * send posts on java.net.HttpURLConnection from a background thread and calls the RequestCallBack on
 * the main looper: a 2xx reply goes to onSuccess with the body (UTF-8) as result; any other status, a
 * bad URL or an I/O error goes to onFailure. Cookies live in an org.apache.http CookieStore: the ones
 * of the store go out with each request and the reply's Set-Cookie headers come back into it.
 * configCookieStore replaces the store (null = no cookies); getHttpClient() is a DefaultHttpClient
 * whose getCookieStore() is that store.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

public class HttpUtils {

    private volatile CookieStore cookieStore = new BasicCookieStore();
    private DefaultHttpClient httpClient;

    public synchronized void configCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
        if (httpClient != null) {
            httpClient.setCookieStore(cookieStore);
        }
    }

    /** Replies are never cached here, so there is nothing to configure. */
    public void configCurrentHttpCacheExpiry(long expiry) {
    }

    /**
     * The client returned here is never used by send, so settings made on it do not reach
     * requests, except through the shared cookie store. xUtils 2's HttpUtils sends through its own
     * DefaultHttpClient.
     */
    public synchronized HttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new DefaultHttpClient();
            httpClient.setCookieStore(cookieStore);
        }
        return httpClient;
    }

    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<T> callBack) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each send starts its own thread, and only onSuccess or onFailure is ever called. xUtils
        // 2 runs requests on a thread pool and calls the callback's onStart before the request.
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method.name());
                CookieStore store = cookieStore;
                String host = conn.getURL().getHost();
                if (store != null) {
                    StringBuilder cookies = new StringBuilder();
                    for (Cookie c : store.getCookies()) {
                        if (!c.isExpired(new Date()) && (c.getDomain() == null || c.getDomain().equalsIgnoreCase(host))) {
                            cookies.append(cookies.length() == 0 ? "" : "; ").append(c.getName()).append('=').append(c.getValue());
                        }
                    }
                    if (cookies.length() > 0) {
                        conn.setRequestProperty("Cookie", cookies.toString());
                    }
                }
                HttpEntity entity = params == null ? null : params.getBodyEntity();
                if (entity != null) {
                    conn.setDoOutput(true);
                    if (entity.getContentType() != null) {
                        conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                    }
                    try (OutputStream out = conn.getOutputStream()) {
                        entity.writeTo(out);
                    }
                }
                int code = conn.getResponseCode();
                for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                    if (store == null || !"Set-Cookie".equalsIgnoreCase(header.getKey())) {
                        continue;
                    }
                    for (String value : header.getValue()) {
                        for (HttpCookie hc : HttpCookie.parse(value)) {
                            BasicClientCookie c = new BasicClientCookie(hc.getName(), hc.getValue());
                            c.setDomain(host);
                            c.setPath(hc.getPath() == null ? "/" : hc.getPath());
                            if (hc.getMaxAge() >= 0) {
                                c.setExpiryDate(new Date(System.currentTimeMillis() + hc.getMaxAge() * 1000));
                            }
                            store.addCookie(c);
                        }
                    }
                }
                if (code / 100 != 2) {
                    final String reason = conn.getResponseMessage();
                    conn.disconnect();
                    handler.post(() -> callBack.onFailure(new HttpException(code, reason), reason));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        body.write(buf, 0, n);
                    }
                }
                conn.disconnect();
                @SuppressWarnings("unchecked")
                final ResponseInfo<T> info = new ResponseInfo<T>((T) body.toString("UTF-8"));
                handler.post(() -> callBack.onSuccess(info));
            } catch (final Exception e) {
                handler.post(() -> callBack.onFailure(new HttpException(e), e.toString()));
            }
        }).start();
    }
}
