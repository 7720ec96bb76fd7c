/*
 * Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils (xUtils 2 is not served by any repository).
 * display loads the image of a URL on a background thread and hands it to the callback on the main
 * looper; an empty or unreadable URL leaves the view as it is.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

    public BitmapUtils(Context context) {
    }

    public void display(final ImageView view, final String url, DefaultBitmapLoadCallBack callBack) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final DefaultBitmapLoadCallBack loadCallBack = callBack != null ? callBack : new DefaultBitmapLoadCallBack();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Every call downloads the image again, because nothing is cached here. xUtils 2's
        // BitmapUtils keeps a memory and disk cache.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    handler.post(() -> loadCallBack.onLoadCompleted(view, bitmap));
                }
            } catch (Exception e) {
                // the view keeps what it shows
            }
        }).start();
    }
}
