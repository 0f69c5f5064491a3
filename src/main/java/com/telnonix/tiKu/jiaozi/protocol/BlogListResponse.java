/*
 * Parses BlogListRequest's JSON reply: result is copied as text, and the data array, when present,
 * is mapped by Gson into BlogContent objects.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnonix.tiKu.jiaozi.entity.BlogContent;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** BlogListRequest's reply: result and the blog entries under data. */
public class BlogListResponse extends BaseJSONResponse {
	public String result = "";
	public ArrayList<BlogContent> blogList = new ArrayList<BlogContent>();

	@Override
	protected boolean extractBody(JSONObject header, String body) {
		try {
			JSONObject jObject = new JSONObject(body);
			result = jObject.optString("result");
			// Without data the list stays the empty one it started with; a data that is not an
			// array throws JSONException, so parse returns false.
			if (jObject.has("data")) {
				blogList = new Gson().fromJson(jObject.getJSONArray("data").toString(),
						new TypeToken<ArrayList<BlogContent>>() {}.getType());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
