/*
 * Stand-in for xUtils 2's com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack (xUtils 2 is
 * not served by any repository). BitmapUtils.display calls it on the main looper with the loaded image.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class DefaultBitmapLoadCallBack {

    public void onLoadCompleted(ImageView view, Bitmap bitmap) {
        // Unlike xUtils 2, runs no display animation.
        view.setImageBitmap(bitmap);
    }
}
