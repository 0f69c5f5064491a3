package com.telnonix.tiKu.jiaozi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Image file helpers.
 */
public class ImageUtils {
    /** The image file scaled to w x h, or null when the file is absent or unreadable. */
    public static Drawable resizeImage2(String path, int w, int h) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        return new BitmapDrawable(bitmap);
    }
}
