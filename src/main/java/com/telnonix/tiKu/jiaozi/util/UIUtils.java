package com.telnonix.tiKu.jiaozi.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.telnonix.tiKu.jiaozi.entity.UserCountInfo;
import com.telnonix.tiKu.jiaozi.manager.RuntimeManager;

/**
 * UI helpers: market page, clipboard, QQ group, page statistics.
 */
public class UIUtils {

    /** Opens a market page (e.g. "market://details?id=..."); nothing happens when no store is installed. */
    public static void openAppstore(Context context, String marketUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("UIUtils", "no app store for " + marketUri);
        }
    }

    /**
     * Page statistics. The vendor's statistics service can't be had here: the record is logged
     * (plain stand-in of an outside analytics service).
     */
    public static void setPageStatslog(UserCountInfo info) {
        if (info != null) {
            Log.d("PageStats", info.page_code + " " + info.page_name + " <- " + info.from_page_code
                    + " " + info.from_position_code + " " + info.from_position_name);
        }
    }

    /** Copies text to the clipboard; true when copied. A null context uses the application's. */
    public static boolean copyToClipboard(Context context, String text) {
        Context c = context != null ? context : RuntimeManager.context;
        if (c == null || text == null) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /** Whether the QQ client is installed. */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : new String[]{"com.tencent.mobileqq", "com.tencent.tim"}) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** Opens QQ on the group with this key; false when QQ is not there. */
    public static boolean joinQQGroup(String key, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
