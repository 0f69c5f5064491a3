// Stand-in of the AMap (Gaode) location SDK, which no registry serves: only the members the app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
