/*
 * Parses a search-server reply of saved words for one member, turning each entry of response.docs
 * into a FavoriteWord with its member id and word.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.FavoriteWord;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncWordResponse extends BaseJSONResponse{
	private String result;
	private String user;
	public int total;
	
	/**
	 * Created once per response object and never cleared, so a second extractBody call appends to
	 * the words already added.
	 */
	public ArrayList<FavoriteWord> wordList = new ArrayList<FavoriteWord>(); 
	
	@Override
	protected boolean extractBody(JSONObject header, String body) {
		
		try {
			JSONObject res = new JSONObject(body);
			JSONObject response = res.getJSONObject("response");
			// numFound is the server-side match count, which can exceed the rows actually returned
			// in docs.
			this.result = response.getString("numFound");
			JSONArray docs = response.getJSONArray("docs");
			
			// A doc missing memberid or wordname throws and ends the loop; words added before it
			// stay in wordList.
			for(int i = 0; i< docs.length();i++){
				JSONObject word = docs.getJSONObject(i);
				
				FavoriteWord fw = new FavoriteWord();
				fw.userId = word.getString("memberid");
				fw.Word = word.getString("wordname");
				wordList.add(fw);
			}
			
			
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		// Returns true even when parsing failed, so an empty wordList can mean either no words or
		// a bad reply.
		return true;
	}

}
