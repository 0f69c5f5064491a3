/*
 * True only when external storage is mounted readable and writable.
 */
package com.telnonix.tiKu.jiaozi.util;

import android.os.Environment;

/**
 * External storage presence.
 */
public class SDCard {
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
