/*
 * Logs at info level; "" + msg writes a null message as "null".
 */
package com.telnonix.tiKu.jiaozi.utils;

import android.util.Log;

/**
 * Logging helper.
 */
public class DensityUtil {
    public static void LogiUtil(String tag, String msg) {
        Log.i(tag, "" + msg);
    }
}
