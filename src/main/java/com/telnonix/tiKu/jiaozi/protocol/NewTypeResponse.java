/*
 * Parses a JSON reply into NewTypeInfo items. result takes the top-level result_code, and only
 * "200" leads to each info object being copied into listBanner.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.NewTypeInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTypeResponse extends BaseJSONResponse {
	public String result="";
	public ArrayList<NewTypeInfo> listBanner = new ArrayList<NewTypeInfo>();

	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String body) {

		try {
			JSONObject jsonObjALL = new JSONObject(body);
			this.result = jsonObjALL.getString("result_code");
			if(this.result.equals("200")){
				JSONArray arr2=jsonObjALL.getJSONArray("info");
				for(int i=0;i<arr2.length();i++){
					JSONObject jasonObj=arr2.getJSONObject(i);
					NewTypeInfo info = new NewTypeInfo();
					// getString throws on any absent key, which stops the loop. Earlier items stay
					// in listBanner; this and later items are lost.
					info.id = jasonObj.getString("id");
					info.Date = jasonObj.getString("date");
					info.Type = jasonObj.getString("type");
					info.Title = jasonObj.getString("title");
					info.Img = jasonObj.getString("img");
					info.Imgurl = jasonObj.getString("imgurl");
					info.Des = jasonObj.getString("des");
					info.Url = jasonObj.getString("url");

					listBanner.add(info);

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		// Returns true whatever happened; result tells callers whether the reply was accepted.
		return true;
	}
}
