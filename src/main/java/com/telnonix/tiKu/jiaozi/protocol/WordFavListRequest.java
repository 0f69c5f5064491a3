/*
 * Builds a paged request for a user's favourite words, and WordFavListResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class WordFavListRequest extends BaseJSONRequest 
{
	public WordFavListRequest(int Page, String phoneNum, int per_PageNum) 
	{
		// Page and per_PageNum are passed through as given, and phoneNum is appended without
		// encoding.
		setAbsoluteURI("https://www.exam-api.example/word/getfav?app=jiaozi&cellphone=" + phoneNum + "&page=" + Page + "&per_page=" + per_PageNum);
	} 	

	@Override
	public BaseHttpResponse createResponse()
	{
		return new WordFavListResponse();
	}

	@Override
	protected void fillBody(JSONObject json) throws JSONException
	{
	}

}
