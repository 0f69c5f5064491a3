/*
 * Parses a JSON page of wrong-answer entries into MyTiKuWrongInfo objects added to listWordInfo.
 * The top-level result_code goes into result, and only "200" leads to reading the info array. Each
 * field falls back to "" when its key is missing or null, so incomplete entries are kept rather
 * than aborting the loop. JSON errors are printed, and the method returns true regardless.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.MyTiKuWrongInfo;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTiKuWrongListResponse extends BaseJSONResponse {
	public String result = "";
	/**
	 * Appended to on every call and never cleared here, so reusing an instance accumulates
	 * entries.
	 */
	public ArrayList<MyTiKuWrongInfo> listWordInfo = new ArrayList<MyTiKuWrongInfo>();

	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String body) {
		try {
			// Throws JSONException if the body is not a JSON object; the catch below turns that
			// into an empty list with result still "".
			JSONObject jsonObjALL = new JSONObject(body);
			this.result = jsonObjALL.getString("result_code");
			if (this.result.equals("200")) {
				JSONArray arr2 = jsonObjALL.getJSONArray("info");
				for (int i = 0; i < arr2.length(); i++) {
					JSONObject jasonObj = arr2.getJSONObject(i);
					MyTiKuWrongInfo wordInfo = new MyTiKuWrongInfo();
					// isNull covers both an absent key and an explicit JSON null, so neither
					// throws here.
					wordInfo.id = jasonObj.isNull("id") ? "" : jasonObj.getString("id");
					wordInfo.phone = jasonObj.isNull("phone") ? "" : jasonObj.getString("phone");
					wordInfo.source_id = jasonObj.isNull("source_id") ? "" : jasonObj.getString("source_id");
					wordInfo.question_id = jasonObj.isNull("question_id") ? "" : jasonObj.getString("question_id");
					wordInfo.chapter_parent_id = jasonObj.isNull("chapter_parent_id") ? "" : jasonObj.getString("chapter_parent_id");
					wordInfo.chapter_parent_title = jasonObj.isNull("chapter_parent_title") ? "" : jasonObj.getString("chapter_parent_title");
					wordInfo.chapter_id = jasonObj.isNull("chapter_id") ? "" : jasonObj.getString("chapter_id");
					wordInfo.chapter_title = jasonObj.isNull("chapter_title") ? "" : jasonObj.getString("chapter_title");
					wordInfo.title = jasonObj.isNull("title") ? "" : jasonObj.getString("title");
					wordInfo.ranswer = jasonObj.isNull("ranswer") ? "" : jasonObj.getString("ranswer");
					wordInfo.wanswer = jasonObj.isNull("wanswer") ? "" : jasonObj.getString("wanswer");
					// Holds the entry's is_wrong value; the favourite list fills this same field
					// from is_fav instead.
					wordInfo.is_wrong = jasonObj.isNull("is_wrong") ? "" : jasonObj.getString("is_wrong");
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
		// Reports success even after a parse error; callers must test result for "200".
		return true;
	}
}
