/*
 * Groups a JSON page of rows into Prefix objects. Every row becomes a PrefixDetail and is appended
 * to the current Prefix's classContentList. A row with a non-empty prefix also supplies the
 * group's id, prefix and useful fields, then closes the group into listWritting. Rows after the
 * last such row stay in a group that is never added.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.Prefix;
import com.telnonix.tiKu.jiaozi.entity.PrefixDetail;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrefixResponse extends BaseJSONResponse {
	public String result="";
	public ArrayList<Prefix> listWritting = new ArrayList<Prefix>();
	@Override
	protected boolean extractBody(JSONObject headerEleemnt, String body) {

		try {
			JSONObject jsonObjALL = new JSONObject(body);
			this.result = jsonObjALL.getString("result_code");
			// The open group; rows collect here until one with a non-empty prefix closes it.
			// Example: rows A(""), B(""), C("re") yield one Prefix with C's id and [A, B, C].
			Prefix pageInfo = new Prefix();
			if (this.result.equals("200")) {
				JSONArray arr2 = jsonObjALL.getJSONArray("info");
				for (int i = 0; i < arr2.length(); i++) {
					JSONObject jasonObj = arr2.getJSONObject(i);
					PrefixDetail pageInfo2 = new PrefixDetail();
					String Words = jasonObj.isNull("words") ? "" : jasonObj.getString("words");
					// "+++" and any literal "@" both act as separators: "run+++ran+++" becomes
					// "run@ran@" and splits to ["run", "ran"]. split drops trailing empty pieces.
					Words = Words.replace("+++", "@");
					String[] Wordlist = Words.split("@");
					for (int j = 0; j < Wordlist.length; j++) {
						// Skips pieces that are empty or whitespace only, such as the gap in
						// "a++++++b". Kept pieces are added untrimmed.
						if (!Wordlist[j].trim().equals(""))
							pageInfo2.words.add(Wordlist[j].replace("+++", ""));
					}
					pageInfo2.prefix = jasonObj.isNull("prefix") ? "" : jasonObj.getString("prefix");
					pageInfo2.indicate = jasonObj.isNull("indicate") ? "" : jasonObj.getString("indicate");
					
					pageInfo.classContentList.add(pageInfo2);
					// A row with a non-empty prefix closes the current group
					String prefix = jasonObj.isNull("prefix") ? "" : jasonObj.getString("prefix");
					if(!prefix.equals("")){
						pageInfo.id = jasonObj.isNull("id") ? "" : jasonObj.getString("id");
						pageInfo.prefix = jasonObj.isNull("prefix") ? "" : jasonObj.getString("prefix");
						pageInfo.useful= jasonObj.isNull("useful") ? "" : jasonObj.getString("useful");
						listWritting.add(pageInfo);
						// A fresh Prefix starts the next group, so no two list entries share the
						// same object.
						pageInfo = new Prefix();
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
