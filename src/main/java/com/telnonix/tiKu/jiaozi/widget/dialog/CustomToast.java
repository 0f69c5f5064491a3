/*
 * The string overload picks a context, falling back to RuntimeManager.context and returning
 * silently if both are null. It wraps Toast.makeText in a Runnable that runs directly on the main
 * looper and is posted through a new main-looper Handler from any other thread. The resource-id
 * overload resolves the string with the same fallback context, then delegates.
 */
package com.telnonix.tiKu.jiaozi.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telnonix.tiKu.jiaozi.manager.RuntimeManager;

/**
 * Toasts from any thread (posted to the main thread); a null context uses the application's.
 * Durations over 2 s show a long toast.
 */
public class CustomToast {

    public static void showToast(Context context, final String text, final int durationMs) {
        final Context c = context != null ? context : RuntimeManager.context;
        if (c == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // Any duration above 2000 ms maps to LENGTH_LONG and anything else to
                // LENGTH_SHORT: 1500 gives a short toast, 3000 a long one.
                Toast.makeText(c, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showToast(Context context, int resId, int durationMs) {
        Context c = context != null ? context : RuntimeManager.context;
        if (c != null) {
            showToast(c, c.getString(resId), durationMs);
        }
    }
}
