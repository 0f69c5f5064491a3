package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.entity.FavoriteWord;

import org.json.JSONObject;

/** WordSynRequest's reply: the same solr JSON as SyncWordResponse, its words tagged with the user. */
public class WordSynRespose extends SyncWordResponse {
	private final String userName;

	public WordSynRespose(String userName) {
		this.userName = userName;
	}

	@Override
	protected boolean extractBody(JSONObject header, String body) {
		boolean ok = super.extractBody(header, body);
		for (FavoriteWord fw : wordList) {
			fw.userName = userName;
		}
		return ok;
	}
}
