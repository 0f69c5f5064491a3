// Stand-in of the Umeng analytics SDK, which no registry serves: only the member the app calls.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    /** Analytics event: logged, as the outside analytics service can't be had. */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d("MobclickAgent", eventId + " " + map);
    }
}
