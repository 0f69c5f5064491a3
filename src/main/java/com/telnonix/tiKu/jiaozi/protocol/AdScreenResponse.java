package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.AdInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the splash-screen ad list; the summary fields stay empty strings unless a 200 reply
 * carries items of type "ad" or "base".
 */
public class AdScreenResponse extends BaseJSONResponse{
	public ArrayList<AdInfo> listAdInfo = null;
	public String  result = "";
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
					// If several items share a type, the last one in the array wins for these
					// summary fields.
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
					// A missing key here throws after the summary fields above are set, so they
					// can hold values from an item that never reaches the list.
					mAdInfo.is_valid = itemObj.getString("is_valid");
					mAdInfo.date_recorded = itemObj.getString("date_recorded");
					mAdInfo.app = itemObj.getString("app");
					mAdInfo.order = itemObj.getString("order");
					listAdInfo.add(mAdInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Always returns true, even after a JSON error; callers should look at result and the list
		// instead.
		return true;
	}

}
