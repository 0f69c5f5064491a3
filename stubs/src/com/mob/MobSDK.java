// Stand-in of the Mob SDK (ShareSDK's initialiser), which no registry serves: only the member the app calls.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    /** Keeps the application context; the outside service needs no set-up here. */
    public static void init(Context c, String appKey, String appSecret) {
        context = c.getApplicationContext();
    }
}
