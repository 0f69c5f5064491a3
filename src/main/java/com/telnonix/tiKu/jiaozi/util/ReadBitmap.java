/*
 * Decodes bitmaps with RGB_565, which takes 2 bytes per pixel instead of ARGB_8888's 4. A
 * 1080x1920 image then takes about 4.1 MB instead of 8.3 MB. Alpha is dropped.
 */
package com.telnonix.tiKu.jiaozi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Bitmap decoding in RGB_565 to keep large splash images small in memory.
 */
public class ReadBitmap {
    private static BitmapFactory.Options options() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return opt;
    }

    public static Bitmap readBitmap(Context context, int resId) {
        // The stream opened here belongs to this method, so the finally block closes it whether
        // decoding succeeds or not.
        InputStream in = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in, null, options());
        } finally {
            try { in.close(); } catch (Exception ignored) { }
        }
    }

    /**
     * Here the caller owns the stream and must close it. Like the resource overload, this returns
     * null when the data can't be decoded.
     */
    public static Bitmap readBitmap(Context context, InputStream in) {
        return BitmapFactory.decodeStream(in, null, options());
    }
}
