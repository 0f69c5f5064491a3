/*
 * Holds one location fix as process-wide static fields, so every caller reads and overwrites the
 * same values, and ToString formats them all into one log-style line.
 */
package com.telnonix.tiKu.jiaozi.entity;

public class AMapLocalParam {
	
	public static float mLocationLat =0;
	public static float mLocationlng=0;
	public static  String mLocationAccurancy="";
	public static  String mLocationMethod="";
	public static  String mLocationTime="";
	public static  String mLocationDes="";
	public static  String mLocationCountry="";
	public static  String mLocationProvince="";
	public static  String mLocationCity="";
	public static  String mLocationCounty="";
	public static  String mLocationRoad="";
	public static  String mLocationPOI="";
	public static  String mLocationCityCode="";
	public static  String mLocationAreaCode="";
	
	/**
	 * Builds the text by plain concatenation, longitude before latitude; with the initial values
	 * it starts "mLocationlng:0.0  ,mLocationLat:0.0" because the floats print as 0.0 and the
	 * string fields as empty.
	 */
	public static  String ToString()
	{
		return "mLocationlng:"+mLocationlng+"  ,mLocationLat:"+mLocationLat+"  ,mLocationAccurancy:"+mLocationAccurancy
				+"  ,mLocationMethod:"+mLocationMethod+"  ,mLocationTime:"+mLocationTime+"  ,mLocationDes:"+mLocationDes
				+"  ,mLocationCountry:"+mLocationCountry+"  ,mLocationProvince:"+mLocationProvince+"  ,mLocationCity:"+mLocationCity
				+"  ,mLocationCounty:"+mLocationCounty+"  ,mLocationRoad:"+mLocationRoad+"  ,mLocationPOI:"+mLocationPOI
				+"  ,mLocationCityCode:"+mLocationCityCode+"  ,mLocationAreaCode:"+mLocationAreaCode;
	}

}
