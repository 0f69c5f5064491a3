/*
 * Builds the favourite-word count request with the same query parameters as the list request but a
 * different path, and WordFavNumberResponse parses the reply.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseHttpResponse;
import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class WordFavNumberRequest extends BaseJSONRequest 
{
	public WordFavNumberRequest(int pageCount, String phoneNum, int per_PageNum) 
	{
		// pageCount and per_PageNum are sent as the "page" and "per_page" values, and phoneNum is
		// appended without encoding.
		setAbsoluteURI("https://www.exam-api.example/word/getfavconut?app=jiaozi&cellphone=" + phoneNum + "&page=" + pageCount + "&per_page=" + per_PageNum);
	} 	

	@Override
	public BaseHttpResponse createResponse()
	{
		return new WordFavNumberResponse();
	}

	@Override
	protected void fillBody(JSONObject json) throws JSONException
	{
	}

}
