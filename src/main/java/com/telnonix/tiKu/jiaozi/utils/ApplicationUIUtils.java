/*
 * Application-level helpers. getMetaDataIntFromAppication reads one manifest meta-data entry from
 * this package's ApplicationInfo. The other two methods pass straight through to UIUtils, so
 * callers in this package get the same QQ check and page logging.
 */
package com.telnonix.tiKu.jiaozi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.util.UIUtils;

/**
 * Application-level helpers: manifest meta-data, QQ presence, page statistics.
 */
public class ApplicationUIUtils {

    /** The application's meta-data value for the key as a String; "" when absent. */
    public static String getMetaDataIntFromAppication(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Any meta-data type is stringified, so an integer value 123 comes back as "123". A
            // missing key or an absent meta-data bundle falls through to "".
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Also reached when the package lookup throws NameNotFoundException, so callers never get
        // null.
        return "";
    }

    public static boolean isQQClientAvailable(Context context) {
        return UIUtils.isQQClientAvailable(context);
    }

    public static void setPageStatslog(UserCountInfo info) {
        UIUtils.setPageStatslog(info);
    }
}
