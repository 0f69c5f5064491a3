package com.telnonix.tiKu.jiaozi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telnonix.tiKu.jiaozi.util.Constant;

/**
 * Reads the cached splash images by name ("ad", "base" = Constant.APP_AD_PATH + "ad/<name>.png").
 */
public class ImageUtils {
    /** The cached image, or null when it was never downloaded. */
    public static Bitmap getBitmap(String name) {
        return BitmapFactory.decodeFile(Constant.APP_AD_PATH + "ad/" + name + ".png");
    }
}
