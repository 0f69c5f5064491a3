/*
 * Requests one page of dictionary words, thirty per page, from the word service and hands parsing
 * to WordResponse; the request body stays empty because everything is carried in the query string.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文字词典返回单词Request
 * 
 * 
 */
public class WordRequest extends BaseJSONRequest

{

	public WordRequest(int page) {
		this.setAbsoluteURI("https://www.exam-words.example/word/get?app=jiaozi&page="
				+ page + "&per_page=30");
	}

	@Override
	protected void fillBody(JSONObject bodyElementRef) throws JSONException {
	}

	@Override
	public BaseHttpResponse createResponse() {
		return new WordResponse();
	}

}
