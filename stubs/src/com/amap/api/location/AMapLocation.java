// Stand-in of the AMap (Gaode) location SDK, which no registry serves: only the members the app calls.
package com.amap.api.location;

import android.location.Location;

/** A location fix with its address parts (all empty in this stand-in: no location service here). */
public class AMapLocation extends Location {
    private int errorCode;
    private String address = "", country = "", province = "", city = "", district = "", road = "", poiName = "", cityCode = "", adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }
    public String getAddress() { return address; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getRoad() { return road; }
    public String getPoiName() { return poiName; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
}
