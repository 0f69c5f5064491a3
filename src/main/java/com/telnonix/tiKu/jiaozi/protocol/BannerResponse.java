/*
 * Fills DataManager's shared banner list straight from the reply's info array, reading title, url,
 * img and an integer classid for each item.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.Banner;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;
import com.telnonix.tiKu.jiaozi.manager.DataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerResponse extends BaseJSONResponse {
	public String result = "";

	@Override
	protected boolean extractBody(JSONObject headerElement, String bodyElement) {
		// Cleared before parsing, so a non-200 code or a malformed body leaves the list empty, and
		// items parsed before a JSON error stay in it.
		DataManager.Instance().myBannerList.clear();
		try {
			JSONObject mObject = new JSONObject(bodyElement);
			result = mObject.getString("result_code");
			if (result.equals("200")) {
				JSONArray mArray = mObject.getJSONArray("info");
				for (int i = 0; i < mArray.length(); i++) {
					JSONObject itemObj = mArray.getJSONObject(i);
					Banner mbanner = new Banner();
					mbanner.name = itemObj.getString("title");
					mbanner.url = itemObj.getString("url");
					mbanner.imgUrl = itemObj.getString("img");	
					mbanner.classid = itemObj.getInt("classid");
					DataManager.Instance().myBannerList.add(mbanner);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reports true in every case; callers learn the outcome from result and the shared list.
		return true;
	}
}
