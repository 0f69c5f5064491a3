// Stand-in of the Umeng common SDK (analytics set-up), which no registry serves: only the members the app calls.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    /** Analytics service set-up: nothing to set up without the outside service. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
