package com.telnonix.tiKu.jiaozi.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Process-wide holder of the application context and the screen metrics, for code that has no
 * Context of its own (SPUtils, toasts from static helpers).
 */
public class RuntimeManager {
    public static Context context;
    public static DisplayMetrics displayMetrics;

    public static void setApplication(Application application) {
        context = application;
    }

    public static void setDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayMetrics = dm;
    }
}
