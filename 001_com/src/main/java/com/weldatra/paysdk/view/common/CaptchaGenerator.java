/*
 * generate picks a fresh 4-character code from CHARS using one Random shared across calls, paints
 * it on a white ARGB bitmap over four random lines, sets that bitmap on the ImageView whose id is
 * looked up by the name "imageview", and returns the code.
 */
package com.weldatra.paysdk.view.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.Random;

/**
 * Makes a picture captcha: a random code of letters and digits, drawn on a bitmap that is shown
 * on the activity's ImageView "imageview".
 */
public class CaptchaGenerator {

    private static final String CHARS =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int LENGTH = 4;

    private final Random random = new Random();

    /**
     * Draws a new code, width x height pixels, into the activity's "imageview" and returns the
     * code. The code is case-sensitive.
     */
    public String generate(Activity activity, int width, int height) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            // There are 62 characters, each equally likely, so 4 picks give 62^4 = 14,776,336
            // possible codes.
            code.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Noise lines, so the code is not plain text on the picture.
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            paint.setStrokeWidth(1);
            canvas.drawLine(random.nextInt(width), random.nextInt(height),
                    random.nextInt(width), random.nextInt(height), paint);
        }
        // Text size is 60% of the height and the baseline sits at 70%: with height 50, the size is
        // 30 and the baseline is at y 35.
        paint.setTextSize(height * 0.6f);
        paint.setFakeBoldText(true);
        // The width is split into LENGTH + 1 slots: with width 200 the step is 40, and the
        // characters start at x = 20, 60, 100 and 140, leaving room on the right.
        float step = (float) width / (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f),
                    height * 0.7f, paint);
        }

        ImageView imageView = (ImageView) activity.findViewById(
                ResourceUtils.getId(activity, "imageview"));
        imageView.setImageBitmap(bitmap);
        return code.toString();
    }

    private int randomColor() {
        // Each channel is 0–159, so no line or character is drawn at full brightness on the white
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
