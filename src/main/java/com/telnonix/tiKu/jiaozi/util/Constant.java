package com.telnonix.tiKu.jiaozi.util;

import android.os.Environment;

/**
 * Storage roots (with a trailing "/") and the last known location. The files live under
 * knapp/jiaozi on external storage, the root FileService and the share cards use too.
 */
public class Constant {
    public static String APP_DATA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/knapp/jiaozi/";
    /** Splash images are cached as ad/ad.png and ad/base.png under this root. */
    public static String APP_AD_PATH = APP_DATA_PATH;
    public static double LATITUDE = 0;
    public static double LONGITUDE = 0;
    public static String CITY;
}
