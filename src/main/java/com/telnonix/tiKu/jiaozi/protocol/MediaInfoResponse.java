/*
 * Parses a JSON reply into MediaInfo items. The top-level result_code is stored in result as a
 * string. Only when it equals "200" is each object of the info array copied field by field into
 * listBanner.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.MediaInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfoResponse extends BaseJSONResponse {
	public String result="";
	public ArrayList<MediaInfo> listBanner = new ArrayList<MediaInfo>();

	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String body) {

		try {
			// Works from the raw body string; the header object passed in is not read.
			JSONObject jsonObjALL = new JSONObject(body);
			this.result = jsonObjALL.getString("result_code");
			if(this.result.equals("200")){
				JSONArray arr2=jsonObjALL.getJSONArray("info");
				for(int i=0;i<arr2.length();i++){
					JSONObject jasonObj=arr2.getJSONObject(i);
					MediaInfo pageInfo = new MediaInfo();
					// getString throws when a key is absent, which ends the loop. Items added
					// before the bad one stay in listBanner, and the rest are dropped.
					pageInfo.id = jasonObj.getString("id");
					pageInfo.Title = jasonObj.getString("title");
					pageInfo.subTitle = jasonObj.getString("subtitle");
					pageInfo.Des = jasonObj.getString("des");
					pageInfo.Img = jasonObj.getString("img");
					pageInfo.Type = jasonObj.getString("type");
					pageInfo.Url = jasonObj.getString("url");
					pageInfo.App = jasonObj.getString("app");
					pageInfo.Valid = jasonObj.getString("is_valid");
					pageInfo.Order = jasonObj.getString("order");
					listBanner.add(pageInfo);

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		// Returns true even after a JSONException, so callers tell success by result, which stays
		// "" if result_code was never read.
		return true;
	}
}
