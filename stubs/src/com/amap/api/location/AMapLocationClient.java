// Stand-in of the AMap (Gaode) location SDK, which no registry serves: only the members the app calls.
package com.amap.api.location;

import android.content.Context;

/** A location client. The outside location service can't be had here, so it reports no fixes. */
public class AMapLocationClient {
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }
    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }
    public void startLocation() { }
    public void stopLocation() { }
    public void onDestroy() { listener = null; }
}
