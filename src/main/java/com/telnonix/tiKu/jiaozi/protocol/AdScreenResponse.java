/*
 * Parses the screen-ad reply into a list of AdInfo entries, plus the image, link, title and start
 * time of the "ad" and "base" entries. extractBody reads result_code first and walks the info
 * array only when it equals "200". Any other code leaves the list empty and the summary strings at
 * "". Each item must carry every key read, since a missing key throws and ends parsing.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AdInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdScreenResponse extends BaseJSONResponse{
	/**
	 * Filled in reply order; the constructor replaces the null, so after construction it is an
	 * empty list rather than null.
	 */
	public ArrayList<AdInfo> listAdInfo = null;
	public String  result = "";
	/**
	 * When several items share a type, each one overwrites these fields, so the last matching item
	 * wins: with two "ad" items, adPicUrl ends up holding the second item's imgurl.
	 */
	public String adPicUrl = "";
	public String adPicTime = "";
	public String basePicUrl = "";   
	public String basePicTime = "";
	public String adChickPicUrl = "";
	public String adTitle = "";

	public AdScreenResponse(){
		listAdInfo = new ArrayList<AdInfo>(); 
	}
	@Override
	protected boolean extractBody(JSONObject headerElement, String bodyElement) {
		try {

			JSONObject mObject = new JSONObject(bodyElement);
			result = mObject.getString("result_code");
			if (result.equals("200")) {
				JSONArray mArray = mObject.getJSONArray("info");
				for (int i = 0; i < mArray.length(); i++) {
					JSONObject itemObj = mArray.getJSONObject(i);
					AdInfo mAdInfo = new AdInfo();
					mAdInfo.id = itemObj.getString("id");
					mAdInfo.title = itemObj.getString("title");
					mAdInfo.imgurl = itemObj.getString("imgurl");
					mAdInfo.url = itemObj.getString("url");
					mAdInfo.start_time = itemObj.getString("start_time");
					mAdInfo.end_time = itemObj.getString("end_time");
					mAdInfo.type = itemObj.getString("type");
					// All keys are read before the summary fields below are set, so they only
					// hold values from items that reach the list.
					mAdInfo.is_valid = itemObj.getString("is_valid");
					mAdInfo.date_recorded = itemObj.getString("date_recorded");
					mAdInfo.app = itemObj.getString("app");
					mAdInfo.order = itemObj.getString("order");
					if (mAdInfo.type.equals("ad")) {
						adTitle = itemObj.getString("title");
						adPicUrl = itemObj.getString("imgurl");
						adPicTime = itemObj.getString("start_time");	
						adChickPicUrl = itemObj.getString("url");
					}
					if (mAdInfo.type.equals("base")) {
						basePicUrl = itemObj.getString("imgurl");
						basePicTime = itemObj.getString("start_time");
					}
					listAdInfo.add(mAdInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		// Returns false after a JSON error; otherwise callers should look at result and the list.
		return true;
	}

}
