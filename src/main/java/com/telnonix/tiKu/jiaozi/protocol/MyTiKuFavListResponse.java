/*
 * Parses a JSON page of favourite-question entries into MyTiKuWrongInfo objects appended to
 * listWordInfo. result holds the reply's result_code, and only the string "200" causes the info
 * array to be read. Each field is read null-tolerantly, so an entry with gaps is still added with
 * "" in those fields. A malformed reply is printed and swallowed, and the method still returns
 * true.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import android.util.Log;

import com.telnonix.tiKu.jiaozi.entity.MyTiKuWrongInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTiKuFavListResponse extends BaseJSONResponse {
	public String result = "";
	/**
	 * Grows across calls on the same instance, because nothing here clears it.
	 */
	public ArrayList<MyTiKuWrongInfo> listWordInfo = new ArrayList<MyTiKuWrongInfo>();

	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String body) {
		// Logs the full raw reply at debug level before any parsing.
		Log.d("WordResponse JSON\uff1a", body);
		try {
			JSONObject jsonObjALL = new JSONObject(body);
			this.result = jsonObjALL.getString("result_code");
			if (this.result.equals("200")) {
				JSONArray arr2 = jsonObjALL.getJSONArray("info");
				for (int i = 0; i < arr2.length(); i++) {
					JSONObject jasonObj = arr2.getJSONObject(i);
					MyTiKuWrongInfo wordInfo = new MyTiKuWrongInfo();
					// isNull is true both for an absent key and for JSON null, so either case
					// gives "" instead of a JSONException.
					wordInfo.id = jasonObj.isNull("id") ? "" : jasonObj.getString("id");
					wordInfo.phone = jasonObj.isNull("phone") ? "" : jasonObj.getString("phone");
					wordInfo.source_id = jasonObj.isNull("source_id") ? "" : jasonObj.getString("source_id");
					wordInfo.question_id = jasonObj.isNull("question_id") ? "" : jasonObj.getString("question_id");
					wordInfo.chapter_parent_id = jasonObj.isNull("chapter_parent_id") ? "" : jasonObj.getString("chapter_parent_id");
					wordInfo.chapter_parent_title = jasonObj.isNull("chapter_parent_title") ? "" : jasonObj.getString("chapter_parent_title");
					wordInfo.chapter_id = jasonObj.isNull("chapter_id") ? "" : jasonObj.getString("chapter_id");
					wordInfo.chapter_title = jasonObj.isNull("chapter_title") ? "" : jasonObj.getString("chapter_title");
					wordInfo.title = jasonObj.isNull("title") ? "" : jasonObj.getString("title");
					// The entry's is_fav value is stored in is_wrong, so readers of this list find
					// the favourite flag in that field.
					wordInfo.is_wrong = jasonObj.isNull("is_fav") ? "" : jasonObj.getString("is_fav");
					wordInfo.appid = jasonObj.isNull("appid") ? "" : jasonObj.getString("appid");
					wordInfo.platiform = jasonObj.isNull("platiform") ? "" : jasonObj.getString("platiform");
					wordInfo.userfrom = jasonObj.isNull("userfrom") ? "" : jasonObj.getString("userfrom");
					wordInfo.is_valid = jasonObj.isNull("is_valid") ? "" : jasonObj.getString("is_valid");
					wordInfo.date_created = jasonObj.isNull("date_created") ? "" : jasonObj.getString("date_created");
					listWordInfo.add(wordInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// True is returned even when parsing failed; check result for "200" to know whether
		// listWordInfo was filled.
		return true;
	}
}
