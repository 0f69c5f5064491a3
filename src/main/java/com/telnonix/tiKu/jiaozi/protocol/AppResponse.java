/*
 * Parses the app catalogue reply into AppsInfo entries and rebuilds DataManager's shared list of
 * first banners from it. extractBody reads result_code, and only on "200" walks info, copying each
 * key into an AppsInfo. Qualifying items become Banner objects collected in a local list. That
 * local list is copied into myFristBannerAppList after the loop, so the shared list changes only
 * once every item has parsed.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AppsInfo;
import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP
 */
public class AppResponse extends BaseJSONResponse {
	public String result = "";
	/**
	 * Unlike the shared banner list, this list keeps the items added before a JSON error, so after
	 * a false return it may hold a partial set.
	 */
	public ArrayList<AppsInfo> listAppsInfo = null;
	public AppResponse() {
		listAppsInfo = new ArrayList<AppsInfo>();
	}
	@Override
	protected boolean extractBody(JSONObject headerElement, String bodyElement) {
		try {

			JSONObject mObject = new JSONObject(bodyElement);
			result = mObject.getString("result_code");
			if (result.equals("200")) {
				JSONArray mArray = mObject.getJSONArray("info");
				// Replaced only on a 200 reply whose items all parse, so other codes or any error
				// leave the previous shared entries in place.
				ArrayList<Banner> newBanners = new ArrayList<Banner>();
				for (int i = 0; i < mArray.length(); i++) {
					JSONObject itemObj = mArray.getJSONObject(i);
					AppsInfo mAppsInfo = new AppsInfo();
					mAppsInfo.id = itemObj.getString("id");
					mAppsInfo.name = itemObj.getString("name");
					mAppsInfo.des = itemObj.getString("des");
					mAppsInfo.icon = itemObj.getString("icon");
					mAppsInfo.code = itemObj.getString("code");
					mAppsInfo.version = itemObj.getString("version");
					mAppsInfo.banner = itemObj.getString("banner");
					mAppsInfo.fristbanner = itemObj.getString("bannerimg");
					mAppsInfo.img1 = itemObj.getString("img1");
					mAppsInfo.img2 = itemObj.getString("img2");
					mAppsInfo.img3 = itemObj.getString("img3");
					mAppsInfo.img4 = itemObj.getString("img4");
					mAppsInfo.img5 = itemObj.getString("img5");
					mAppsInfo.url = itemObj.getString("url");
					mAppsInfo.androidurl = itemObj.getString("androidurl");
					mAppsInfo.iosurl = itemObj.getString("iosurl");
					mAppsInfo.type = itemObj.getString("type");
					mAppsInfo.order = itemObj.getString("order");
					mAppsInfo.createdate = itemObj.getString("createdate");
					mAppsInfo.updatedate = itemObj.getString("updatedate");
					// Only items whose type is "cet4" and whose banner flag is the string "1"
					// become banners. The banner image comes from the "bannerimg" key and the link
					// comes from androidurl, not url.
					if (mAppsInfo.type.equals("cet4") && mAppsInfo.banner.equals("1")){
						Banner mbanner = new Banner();
						mbanner.name = mAppsInfo.name;
						mbanner.imgUrl = mAppsInfo.fristbanner;
						mbanner.url = mAppsInfo.androidurl;
						// Keeps a reference to the full entry, so users of the banner can reach
						// every field of the app it came from.
						mbanner.ai = mAppsInfo;
						newBanners.add(mbanner);
					}
					listAppsInfo.add(mAppsInfo);
				}
				DataManager.Instance().myFristBannerAppList.clear();
				DataManager.Instance().myFristBannerAppList.addAll(newBanners);
			}
		} catch (JSONException e) {
			// A missing key ends the loop and parsing reports failure; the shared list is untouched.
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
